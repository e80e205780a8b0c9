#!/usr/bin/env python3
"""Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions cannot run under kotlin-maven-plugin).
For each res/layout*/X.xml writes package kotlinx.android.synthetic.main.X (and .X.view) with extension
properties Activity/Fragment/Dialog.<id> and View.<id> = findViewById(R.id.<id>), so that existing
`import kotlinx.android.synthetic.main.X.*` lines compile unchanged. Usage: synthetic-gen.py RES_DIR APP_PACKAGE OUT_DIR"""
import os, re, sys, glob
res, pkg, out = sys.argv[1:4]
layouts = {}
for f in sorted(glob.glob(os.path.join(res, 'layout*', '*.xml'))):
    name = os.path.splitext(os.path.basename(f))[0]
    s = open(f, encoding='utf-8').read()
    ids = layouts.setdefault(name, {})
    for m in re.finditer(r'<([A-Za-z0-9_.]+)\b([^>]*?)android:id="@\+?id/([A-Za-z0-9_]+)"', s, re.S):
        tag, vid = m.group(1), m.group(3)
        cls = tag if '.' in tag else {'View': 'android.view.View', 'ViewStub': 'android.view.ViewStub',
              'WebView': 'android.webkit.WebView', 'SurfaceView': 'android.view.SurfaceView',
              'TextureView': 'android.view.TextureView', 'include': 'android.view.View',
              'merge': 'android.view.View', 'fragment': 'android.view.View'}.get(tag, 'android.widget.' + tag)
        src = os.path.join(os.path.dirname(out), 'app', *cls.split('.'))
        if '.' in tag and os.path.isdir(os.path.dirname(src).replace(os.path.join(os.path.dirname(out), 'app'), 'src/main/java', 1)) \
                and not (os.path.exists(src + '.kt') or os.path.exists(src + '.java')):
            cls = 'android.view.View'   # the app's own view class, not in this build yet
        if ids.get(vid, cls) != cls: cls = 'android.view.View'   # same id, different types in variants
        ids[vid] = cls
for name, ids in layouts.items():
    for sub, recv in (('', ['android.app.Activity', 'androidx.fragment.app.Fragment', 'android.app.Dialog']),
                      ('.view', ['android.view.View'])):
        p = 'kotlinx.android.synthetic.main.' + name + sub
        d = os.path.join(out, *p.split('.')); os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, 'Synthetic.kt'), 'w') as o:
            o.write('@file:Suppress("UNCHECKED_CAST", "unused")\npackage %s\n\nimport %s.R\n\n' % (p, pkg))
            for vid, cls in sorted(ids.items()):
                for r in recv:
                    call = 'requireView().findViewById' if r.endswith('Fragment') else 'findViewById'
                    o.write('inline val %s.%s: %s get() = %s<%s>(R.id.%s)\n' % (r, vid, cls, call, cls, vid))
print('synthetic-gen: %d layouts' % len(layouts))
