#!/usr/bin/env python3
"""Writes the R class of each AAR's package: the symbols of its R.txt, with the ids
that the app's aapt2 link gave them (the link's R.txt). Usage: R.txt aar-dir out-dir"""
import os, re, sys

linked, aars, out = sys.argv[1:4]
values = {}
for line in open(linked):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    values[(typ, name)] = (kind, value)

done = set()
for name in sorted(os.listdir(aars)):
    manifest = os.path.join(aars, name, 'AndroidManifest.xml')
    rtxt = os.path.join(aars, name, 'R.txt')
    if not (os.path.exists(manifest) and os.path.exists(rtxt)):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
    if not package or package.group(1) in done:
        continue
    package = package.group(1)
    types = {}
    for line in open(rtxt):
        parts = line.split(' ', 3)
        if len(parts) < 3:
            continue
        key = (parts[1], parts[2])
        if key in values:
            types.setdefault(parts[1], []).append(parts[2])
    if not types:
        continue
    done.add(package)
    body = [f'package {package};', '', 'public final class R {']
    for typ in sorted(types):
        body.append(f'  public static final class {typ} {{')
        for field in sorted(set(types[typ])):
            kind, value = values[(typ, field)]
            body.append(f'    public static {kind} {field} = {value};')
        body.append('  }')
    body.append('}')
    path = os.path.join(out, *package.split('.'), 'R.java')
    if os.path.exists(path):
        continue
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write('\n'.join(body) + '\n')
