#!/usr/bin/env python3
"""Gradle-like resolution of Android libraries for Maven, written as a lock.

Maven alone cannot resolve the androidx/Google graph: many POMs name AAR deps
without <type>aar</type> (Maven then looks for a .jar that does not exist), and
androidx POMs pin siblings with hard ranges like [2.8.7,2.8.7] that Maven's
nearest-wins collector rejects as unresolvable conflicts.  This script walks the
POMs itself (highest version wins, ranges read as their lower bound, type taken
from each POM's <packaging>), then rewrites the block between the markers in
android-deps/pom.xml: every artifact of the graph listed with its real type and
version, and `exclusions *:*` on Android ones so Maven does no collection of its
own there.  POMs are fetched with Maven itself (dependency:resolve, type pom).

usage: python3 tools/aarlock.py android-deps/aar-deps.txt android-deps/pom.xml
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

M2 = os.path.expanduser(os.environ.get('M2_REPO', '~/.m2/repository'))
ANDROID = re.compile(r'^(androidx\.|com\.google\.android\.|com\.google\.dagger$|android\.arch\.|com\.google\.firebase|io\.appmetrica|io\.objectbox|com\.mikepenz|com\.github\.bumptech|com\.squareup\.picasso|com\.facebook)')
NS = '{http://maven.apache.org/POM/4.0.0}'

def vkey(v):
    out = []
    for p in re.split(r'[.\-]', v):
        m = re.match(r'^(\d+)(.*)$', p)
        if m:
            out.append((1, int(m.group(1)), ''))
            if m.group(2): out.append((0, 0, m.group(2)))
        else:
            out.append((0, 0, p))
    out.append((0.5, 0, ''))  # release sorts above alpha/beta/rc qualifiers
    return out

def pom_path(g, a, v):
    return os.path.join(M2, g.replace('.', '/'), a, v, f'{a}-{v}.pom')

MISSING = set()

def fetch(coords):
    need = [c for c in coords if not os.path.exists(pom_path(*c))]
    if not need: return
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   f'<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                   f'</exclusion></exclusions></dependency>' for g, a, v in need)
    with tempfile.TemporaryDirectory() as d:
        open(os.path.join(d, 'pom.xml'), 'w').write(
            '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId>'
            f'<version>1</version><dependencies>{deps}</dependencies></project>')
        r = subprocess.run(['mvn', '-q', '-B', '-f', os.path.join(d, 'pom.xml'), 'dependency:resolve'],
                           stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if r.returncode and len(need) > 1:      # some version is not served: fetch one by one
        for c in need: fetch([c])
    elif r.returncode:
        MISSING.add(need[0])

def read(g, a, v):
    root = ET.parse(pom_path(g, a, v)).getroot()
    t = lambda e, n: (e.findtext(NS + n) or '').strip()
    props = {f'project.version': v, 'version': v}
    pe = root.find(NS + 'properties')
    if pe is not None:
        for p in pe: props[p.tag.replace(NS, '')] = (p.text or '').strip()
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
    deps = []
    de = root.find(NS + 'dependencies')
    for d in (de if de is not None else []):
        if t(d, 'scope') in ('test', 'provided', 'system', 'import') or t(d, 'optional') == 'true':
            continue
        ver = sub(t(d, 'version'))
        m = re.match(r'^[\[(]([^,\])]*)', ver)
        if m: ver = m.group(1)
        deps.append((sub(t(d, 'groupId')), t(d, 'artifactId'), ver))
    return t(root, 'packaging') or 'jar', deps

def main(listfile, pomfile):
    roots, boms, align = [], [], []
    for line in open(listfile):
        line = line.split('#')[0].strip()
        if line.startswith('bom '): boms.append(tuple(line[4:].strip().split(':')))
        elif line.startswith('align '): align += line[6:].split()
        elif line: roots.append(tuple(line.split(':')))
    floor = {}   # BOM entries: lower bounds for artifacts that appear (like a Gradle platform)
    fetch(boms)
    for g, a, v in boms:
        dm = ET.parse(pom_path(g, a, v)).getroot().find(NS + 'dependencyManagement')
        for d in dm.find(NS + 'dependencies'):
            floor[(d.findtext(NS + 'groupId'), d.findtext(NS + 'artifactId'))] = d.findtext(NS + 'version')
    best = {}
    for g, a, v in roots: best[(g, a)] = v
    while True:
        seen, packaging, frontier, changed = set(), {}, [(g, a) for g, a, _ in roots], False
        while frontier:
            fetch([(g, a, best[(g, a)]) for g, a in frontier])
            nxt = []
            for g, a in frontier:
                if (g, a) in seen: continue
                seen.add((g, a))
                if not os.path.exists(pom_path(g, a, best[(g, a)])): continue
                pk, deps = read(g, a, best[(g, a)])
                packaging[(g, a)] = pk
                if not ANDROID.match(g): continue   # plain jars: Maven resolves their trees
                for dg, da, dv in deps:
                    if not dv: continue
                    if (dg, da) in floor and vkey(floor[(dg, da)]) > vkey(dv): dv = floor[(dg, da)]
                    cur = best.get((dg, da))
                    if cur is None or vkey(dv) > vkey(cur):
                        if cur is not None and (dg, da) in seen: changed = True
                        best[(dg, da)] = dv
                    nxt.append((dg, da))
            frontier = nxt
        for grp in align:   # Gradle module metadata aligns these groups; POMs do not say so
            members = [k for k in seen if k[0] == grp]
            top = max((best[k] for k in members), key=vkey, default=None)
            for k in members:
                if best[k] != top: best[k] = top; changed = True
        if not changed: break
    bad = [f'{g}:{a}:{best[(g, a)]}' for g, a in seen if not os.path.exists(pom_path(g, a, best[(g, a)]))]
    if bad: sys.exit('not served: ' + ' '.join(bad))
    lines = []
    for (g, a) in sorted(seen):
        pk = packaging[(g, a)]
        typ = {'bundle': 'jar', 'maven-plugin': 'jar'}.get(pk, pk)
        x = ('<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
             if ANDROID.match(g) else '')
        lines.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>'
                     f'<version>{best[(g, a)]}</version><type>{typ}</type>{x}</dependency>')
    text = open(pomfile).read()
    new = re.sub(r'(<!-- BEGIN aar-lock[^>]*-->\n).*?(\s*<!-- END aar-lock -->)',
                 lambda m: m.group(1) + '\n'.join(lines) + '\n    ' + m.group(2).strip(), text, flags=re.S)
    open(pomfile, 'w').write(new)
    print(f'{len(lines)} artifacts locked ({sum(1 for l in lines if "<type>aar" in l)} AARs)')

if __name__ == '__main__':
    main(*sys.argv[1:3])
