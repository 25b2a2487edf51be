#!/usr/bin/env python3
"""Debian's aapt2 knows no <macro> resource: replaces each '@macro/name' in the
res folder given with the macro's value, and drops the <macro> elements."""
import os, re, sys

res = sys.argv[1]
macro = re.compile(r'\s*<macro name="([^"]+)">(.*?)</macro>', re.S)
files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
values = {}
for path in files:
    for m in macro.finditer(open(path, encoding='utf-8').read()):
        values[m.group(1)] = m.group(2).strip()
if not values:
    sys.exit(0)
def resolve(text):
    for _ in range(5):
        text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: values.get(m.group(1), m.group(0)), text)
    return text
for path in files:
    text = open(path, encoding='utf-8').read()
    new = resolve(macro.sub('', text))
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)
