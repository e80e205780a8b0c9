#!/usr/bin/env python3
"""Build step (run by tools/prepare.sh in generate-sources).
1. Mirrors src/main/java into BUILD_DIR/generated-sources/app, less each path named in build-excludes/*.txt
   (the first-commit files not compiled yet; a path is a file or a folder under src/main/java) and in EXTRA.
2. Copies src/main/res to BUILD_DIR/res-app and adds values/zz_public.xml: every resource that the app or an AAR
   defines and that one of the code's id files (app/resources*/..., app/di*/..., app/checkout/...Ids.java) names is
   pinned to the number that file holds, so the ids in those files stay right. aapt v1 needs attr at type 0x01,
   so the anim ids at 0x7f01 (AGP's order) can't be kept: anim goes to 0x7f04 as app/di4/AnimResources has it.
   The 61 strings at 0x7f12 (app/resources/Strings.java) lose theirs to the 0x7f13 majority.
Usage: prepare.py BUILD_DIR AAR_RES_DIRS_FILE [EXTRA_EXCLUDES_FILE]"""
import os, re, sys, shutil, collections
import glob
build, res_dirs_file = sys.argv[1:3]
SRC, OUT = 'src/main/java', os.path.join(build, 'generated-sources/app')

# 1. sources
lists = sorted(glob.glob('build-excludes/*.txt')) + [a for a in sys.argv[3:] if a]
ex = [l.strip().strip('/') for f in lists for l in open(f) if l.strip() and not l.startswith('#')]
def excluded(rel): return any(rel == e or rel.startswith(e + '/') for e in ex)
keep = set()
for r, _, fs in os.walk(SRC):
    for f in fs:
        if not f.endswith(('.kt', '.java')): continue
        rel = os.path.relpath(os.path.join(r, f), SRC)
        if excluded(rel): continue
        keep.add(rel)
        src, dst = os.path.join(SRC, rel), os.path.join(OUT, rel)
        if not os.path.exists(dst) or os.path.getmtime(dst) != os.path.getmtime(src) or os.path.getsize(dst) != os.path.getsize(src):
            os.makedirs(os.path.dirname(dst), exist_ok=True); shutil.copy2(src, dst)
for r, _, fs in os.walk(OUT):
    for f in fs:
        rel = os.path.relpath(os.path.join(r, f), OUT)
        if rel not in keep: os.remove(os.path.join(r, f))
total = sum(1 for r, _, fs in os.walk(SRC) for f in fs if f.endswith(('.kt', '.java')))
print('prepare: %d of %d source files in the build, %d left out' % (len(keep), total, total - len(keep)))

# 2. pinned ids
TYPES = {0x02: 'animator', 0x03: 'array', 0x04: 'anim', 0x07: 'dimen', 0x08: 'drawable', 0x09: 'font', 0x0a: 'id',
         0x0b: 'integer', 0x0e: 'menu', 0x11: 'plurals', 0x13: 'string', 0x14: 'style'}
FIELD = re.compile(r'static\s+final\s+int\s+(\w+)\s*=\s*(0x7[fF][0-9a-fA-F]{6}|21\d{8})\s*;')
ASSIGN = re.compile(r'^\s*(\w+)\s*=\s*(0x7[fF][0-9a-fA-F]{6}|21\d{8})\s*;', re.M)
table = collections.defaultdict(lambda: collections.defaultdict(collections.Counter))
for r, _, fs in os.walk(SRC):
    for f in fs:
        if not f.endswith('.java'): continue
        s = open(os.path.join(r, f), encoding='utf-8').read()
        pairs = FIELD.findall(s) + ASSIGN.findall(s)
        if len(pairs) < 1 or 'class' not in s: continue
        for name, v in pairs:
            v = int(v, 0); t = TYPES.get((v >> 16) & 0xff)
            if t: table[t][name][v] += 1
pins = {}
for t, names in table.items():
    used = {}
    for name in sorted(names):
        v = names[name].most_common(1)[0][0]
        if v in used: continue
        used[v] = name; pins[(t, name)] = v

defined = {}  # (type, name as in R) -> name as written in res
def scan(res):
    for d in os.listdir(res):
        p = os.path.join(res, d)
        if not os.path.isdir(p): continue
        base = d.split('-')[0]
        for f in os.listdir(p):
            fp = os.path.join(p, f)
            if base == 'values':
                s = open(fp, encoding='utf-8').read()
                for tag, name in re.findall(r'<(string|dimen|color|style|integer|bool|plurals|array|string-array|integer-array|drawable)\s+name="([^"]+)"', s):
                    t = {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
                    defined[(t, name.replace('.', '_'))] = name
                for a, b in re.findall(r'<item\s+(?:type="(\w+)"\s+name="([^"]+)"|name="[^"]+"\s+type="\w+")', s):
                    if a: defined[(a, b)] = b
                for b, a in re.findall(r'<item\s+name="([^"]+)"\s+type="(\w+)"', s): defined[(a, b)] = b
            else:
                n0 = os.path.splitext(f.split('.9.')[0])[0]; defined[(base, n0)] = n0
                if f.endswith('.xml'):
                    s = open(fp, encoding='utf-8', errors='replace').read()
                    for i in re.findall(r'@\+id/([A-Za-z0-9_]+)', s): defined[('id', i)] = i
aar_res = [l.strip() for l in open(res_dirs_file) if l.strip()]
APP = os.path.join(build, 'res-app')
shutil.rmtree(APP, ignore_errors=True); shutil.copytree('src/main/res', APP)
for d in [APP] + aar_res: scan(d)
ids = sorted(n for (t, n) in pins if t == 'id' and (t, n) in defined)
os.makedirs(os.path.join(APP, 'values'), exist_ok=True)
with open(os.path.join(APP, 'values', 'zz_public.xml'), 'w') as o:
    o.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- made by tools/prepare.py from the id files -->\n<resources>\n')
    for i in ids: o.write('  <item type="id" name="%s"/>\n' % i)
    n = 0
    for (t, name), v in sorted(pins.items(), key=lambda x: x[1]):
        if (t, name) in defined:
            o.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (t, defined[(t, name)], v)); n += 1
    o.write('</resources>\n')
print('prepare: %d resource ids pinned' % n)
