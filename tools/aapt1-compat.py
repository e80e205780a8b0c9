#!/usr/bin/env python3
"""Rewrites AAR res/ trees (made for aapt2) so that aapt v1 accepts them. Usage: aapt1-compat.py DIR...
 - <dimen name="d">30%</dimen>   -> <item name="d" type="dimen" format="fraction">30%</item>
 - <id name="x"/>                -> <item type="id" name="x"/>
 - <macro name="m">V</macro>     -> removed; every @macro/m in any res file replaced by V
 - @id/x never declared with @+id -> values/zz_aapt1_ids.xml declares it
 - declare-styleable: an attr named twice (or android:x with a format) -> one plain <attr name=.../>"""
import os, re, sys
dirs = sys.argv[1:]
files = [os.path.join(r, f) for d in dirs for r, _, fs in os.walk(d) for f in fs if f.endswith('.xml')]
macros = {}
mac_re = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
for f in files:
    if os.sep + 'values' not in f: continue
    s = open(f, encoding='utf-8').read()
    for m in mac_re.finditer(s): macros[m.group(1)] = m.group(2).strip()
for _ in range(5):  # macros may point at macros
    for k, v in macros.items():
        macros[k] = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), v)
def fix_styleable(m):
    body, seen = m.group(2), set()
    def attr(a):
        name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
        if name in seen: return ''
        seen.add(name)
        if name.startswith('android:') and 'format=' in a.group(0): return '<attr name="%s"/>' % name
        return a.group(0)
    return m.group(1) + re.sub(r'<attr\b[^>]*?/>', attr, body) + m.group(3)
changed = 0
for f in files:
    s = open(f, encoding='utf-8').read(); o = s
    s = mac_re.sub('', s)
    s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], s)
    s = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>',
               r'<item name="\1" type="dimen" format="fraction">\2</item>', s)  # aapt2 allows 30% in <dimen>
    s = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', fix_styleable, s, flags=re.S)
    if s != o:
        open(f, 'w', encoding='utf-8').write(s); changed += 1
# aapt1 wants @id/x (no plus) to be declared somewhere; aapt2 does not: declare them per res dir
for d in dirs:
    refs, declared = set(), set()
    for r, _, fs in os.walk(d):
        for f in fs:
            if not f.endswith('.xml'): continue
            s = open(os.path.join(r, f), encoding='utf-8').read()
            refs |= set(re.findall(r'"@id/([A-Za-z0-9_.]+)"', s))
            declared |= set(re.findall(r'<item\s+type="id"\s+name="([^"]+)"', s))
            declared |= set(re.findall(r'<item\s+name="([^"]+)"\s+type="id"', s))
    missing = sorted(refs - declared)
    if missing:
        os.makedirs(os.path.join(d, 'values'), exist_ok=True)
        with open(os.path.join(d, 'values', 'zz_aapt1_ids.xml'), 'w') as o:
            o.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
            for m in missing: o.write('  <item type="id" name="%s"/>\n' % m)
            o.write('</resources>\n')
print('aapt1-compat: %d files rewritten, %d macros inlined' % (changed, len(macros)))
