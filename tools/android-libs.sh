#!/bin/bash
# Extracts every AAR of the pom's dependency tree (compile + test scopes):
#   build/aar/aar-classes.jar   all classes.jar (+ libs/*.jar) merged -> system-scope dep in pom profile "aar-classes"
#   build/aar/res/<name>/       each AAR's res/ (for aapt -S ... --auto-add-overlay)
#   build/aar/res-dirs.txt      one res dir per line
#   build/aar/packages.txt      the AARs' java packages with resources (for aapt --extra-packages)
# build/ (not target/) so that `mvn clean` keeps it. Re-run when the AAR list in pom.xml changes.
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=build/aar
rm -rf "$OUT" && mkdir -p "$OUT/aars" "$OUT/classes" "$OUT/res"
# profile aar-classes is inactive here because build/aar/aar-classes.jar does not exist yet
mvn -q -B dependency:copy-dependencies -DincludeTypes=aar -Dmdep.prependGroupId=true \
    -DoutputDirectory="$OUT/aars"

:
: > "$OUT/res-dirs.txt"; : > "$OUT/packages.txt"
for aar in "$OUT"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  tmp=$(mktemp -d)
  unzip -q -o "$aar" -d "$tmp"
  [ -f "$tmp/classes.jar" ] && unzip -q -o "$tmp/classes.jar" -d "$OUT/classes"
  for lib in "$tmp"/libs/*.jar; do [ -f "$lib" ] && unzip -q -o "$lib" -d "$OUT/classes"; done
  if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
    mv "$tmp/res" "$OUT/res/$name"
    echo "$PWD/$OUT/res/$name" >> "$OUT/res-dirs.txt"
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1 >> "$OUT/packages.txt"
  fi
  rm -rf "$tmp"
done
python3 tools/aapt1-compat.py "$OUT"/res/*
(cd "$OUT/classes" && jar cf ../aar-classes.jar .)
rm -rf "$OUT/classes"
echo "android-libs: $(ls "$OUT"/aars/*.aar | wc -l) AARs, $(wc -l < "$OUT/res-dirs.txt") with res"
