#!/bin/bash
# Run by Maven in generate-sources: the sources of the build, the resources (Debian's aapt v1), R, BuildConfig,
# the kotlinx.android.synthetic stand-in and Robolectric's test_config.properties.
# Usage: prepare.sh FRAMEWORK_RES_APK BUILD_DIR [EXTRA_EXCLUDES_FILE]
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK="$1"; B="$2"; EXTRA="${3:-}"
[ -f build/aar/res-dirs.txt ] || { echo "run tools/android-libs.sh first" >&2; exit 1; }
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
python3 tools/prepare.py "$B" build/aar/res-dirs.txt "$EXTRA"
S=(); while read -r d; do S+=(-S "$d"); done < build/aar/res-dirs.txt
# assets: the app's and the AARs' (e.g. libphonenumber-android's metadata), merged into one -A dir
rm -rf "$B/assets" "$B/aar-assets"; mkdir -p "$B/assets"
[ -d src/main/assets ] && cp -r src/main/assets/. "$B/assets/"
for aar in build/aar/aars/*.aar; do unzip -q -o "$aar" 'assets/*' -d "$B/aar-assets" 2>/dev/null || true; done
[ -d "$B/aar-assets/assets" ] && cp -rn "$B/aar-assets/assets/." "$B/assets/"
A=(-A "$B/assets")
rm -rf "$B/generated-sources/r" "$B/res-out"
mkdir -p "$B/generated-sources/r" "$B/res-out" "$B/generated-test-resources/com/android/tools"
aapt package -f -m --auto-add-overlay \
  --extra-packages "$(paste -sd: build/aar/packages.txt)" \
  -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK" \
  -S "$B/res-app" "${S[@]}" "${A[@]}" \
  -J "$B/generated-sources/r" \
  -F "$B/res-out/app.ap_"
mkdir -p "$B/generated-sources/r/${PKG//.//}"
cat > "$B/generated-sources/r/${PKG//.//}/BuildConfig.java" <<JAVA
package $PKG;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "$PKG";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 176;
  public static final String VERSION_NAME = "2.1.6.176";
}
JAVA
cat > "$B/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$B/res-out/app.ap_
android_custom_package=$PKG
PROPS
rm -rf "$B/generated-sources/synthetic"
python3 tools/synthetic-gen.py "$B/res-app" "$PKG" "$B/generated-sources/synthetic"
