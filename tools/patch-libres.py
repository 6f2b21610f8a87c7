#!/usr/bin/env python3
"""patch-libres.py LIBRES_DIR FRAMEWORK_APK
Rewrites copies of library res/ dirs so that Debian's aapt (v1) accepts them against
the API 29 framework-res.apk:
 - <id name=".."/>                      -> <item type="id" name=".."/>  (aapt v1 knows no <id> tag)
 - <macro name="N">V</macro> (aapt2)     -> removed, every @macro/N replaced by V
 - <attr format=".." name="android:X"/>  -> format dropped (v1: "already been defined")
 - android:X unknown to API 29 (lStar)   -> in declare-styleable renamed to app attr android_X
                                           (so R.styleable.Foo_android_X still exists), declared
                                           once in zz-aapt-compat; XML attributes and style
                                           items naming it are dropped
 - @android:color/system_* (API 31+)     -> a literal placeholder colour #FF808080
 - <dimen name="N">30%</dimen>           -> <item type="dimen" format="fraction"> (v1: no fractions in <dimen>)
 - <dimen name="N">0.12</dimen>          -> <item type="dimen" format="float"> (v1: no unitless floats in <dimen>)
 - ="@id/X" in layouts etc.              -> ="@+id/X" (v1 rejects forward id references)
"""
import os, re, subprocess, sys

root, fw = sys.argv[1], sys.argv[2]
dump = subprocess.run(['aapt', 'dump', 'resources', fw], stdout=subprocess.PIPE, text=True).stdout
known = set(re.findall(r'spec resource 0x[0-9a-f]+ android:([a-z]+/[A-Za-z_0-9.]+)', dump))
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith('.xml')]
text = {f: open(f, encoding='utf-8').read() for f in files}

macros = {}
for f, t in text.items():
    for n, v in re.findall(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', t, re.S):
        macros[n] = v.strip()
unknown_attrs = set()
def attr_known(a): return f'attr/{a}' in known

for f, t in text.items():
    o = t
    t = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'\s*<macro\s+name="[^"]+"\s*>.*?</macro>', '', t, flags=re.S)
    t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], t)
    t = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', t)
    t = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>', r'<attr name="\1"/>', t)
    def styleable_attr(m):
        a = m.group(1)
        if attr_known(a): return m.group(0)
        unknown_attrs.add(a); return f'<attr name="android_{a}"/>'
    t = re.sub(r'<attr\s+name="android:([A-Za-z_]+)"\s*/>', styleable_attr, t)
    def item(m):
        if attr_known(m.group(1)): return m.group(0)
        unknown_attrs.add(m.group(1)); return ''
    t = re.sub(r'\s*<item\s+name="android:([A-Za-z_]+)"\s*>[^<]*</item>', item, t)
    def xml_attr(m):
        if attr_known(m.group(1)): return m.group(0)
        unknown_attrs.add(m.group(1)); return ''
    t = re.sub(r'\s+android:([A-Za-z_]+)="[^"]*"', xml_attr, t)
    t = re.sub(r'@android:color/(system_[A-Za-z0-9_]+)',
               lambda m: m.group(0) if 'color/' + m.group(1) in known else '#FF808080', t)
    t = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([0-9.]+%)\s*</dimen>',
               r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
    t = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([0-9.]+)\s*</dimen>',
               r'<item name="\1" type="dimen" format="float">\2</item>', t)
    if '/values' not in f:   # aapt v1 rejects forward @id refs that aapt2 accepts
        t = re.sub(r'="@id/', '="@+id/', t)
    if t != o:
        open(f, 'w', encoding='utf-8').write(t)

os.makedirs(os.path.join(root, 'zz-aapt-compat', 'values'), exist_ok=True)
with open(os.path.join(root, 'zz-aapt-compat', 'values', 'compat.xml'), 'w') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for a in sorted(unknown_attrs):
        out.write(f'    <attr name="android_{a}" format="float|integer|boolean|color|dimension|reference|string|enum|flags|fraction"/>\n')
    out.write('</resources>\n')
print('patch-libres: %d macros inlined, API>29 attrs handled: %s' % (len(macros), ' '.join(sorted(unknown_attrs))))
