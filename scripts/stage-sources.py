#!/usr/bin/env python3
"""Links into target/staged-src every source of src/main/java that no line of
build-excludes.txt matches, and every source of stubs/: the tree the compilers read;
likewise the tests of src/test/java into target/staged-test.

A line of build-excludes.txt is a pattern relative to src/main/java: a file, a
folder ending in '/' (all below it), or a glob where '*' stays within a folder
and '**' crosses folders; a line that starts with 'test:' is a pattern relative to
src/test/java, for the tests of what is left out. A line 'prune: FILE [NAME]' stages a copy
of a DI file cut to what is built (prune-staged.py). '#' starts a comment."""
import importlib.util, os, re, shutil, sys

root = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
src = os.path.join(root, 'src/main/java')
stubs = os.path.join(root, 'stubs')
tests = os.path.join(root, 'src/test/java')
out = os.path.join(root, 'target/staged-src')
test_out = os.path.join(root, 'target/staged-test')


def to_regex(pattern):
    if pattern.endswith('/'):
        pattern += '**'
    rx = ''
    i = 0
    while i < len(pattern):
        if pattern.startswith('**/', i):
            rx += '(?:.*/)?'; i += 3
        elif pattern.startswith('**', i):
            rx += '.*'; i += 2
        elif pattern[i] == '*':
            rx += '[^/]*'; i += 1
        elif pattern[i] == '?':
            rx += '[^/]'; i += 1
        else:
            rx += re.escape(pattern[i]); i += 1
    return rx


patterns, test_patterns, prune_lines = [], [], []
excludes = os.path.join(root, 'build-excludes.txt')
if os.path.exists(excludes):
    for line in open(excludes, encoding='utf-8'):
        line = line.split('#', 1)[0].strip()
        if line.startswith('test:'):
            test_patterns.append(to_regex(line[5:]))
        elif line.startswith('prune:'):
            prune_lines.append((line[6:].split(None, 1) + [None])[:2])
        elif line:
            patterns.append(to_regex(line))
excluded = re.compile('^(?:' + '|'.join(patterns) + ')$') if patterns else None
test_excluded = re.compile('^(?:' + '|'.join(test_patterns) + ')$') if test_patterns else None

pruned, left_out = {}, {}
if prune_lines:
    spec = importlib.util.spec_from_file_location('prune_staged', os.path.join(root, 'scripts/prune-staged.py'))
    prune = importlib.util.module_from_spec(spec)
    spec.loader.exec_module(prune)
    left_out = {}
    pruned = prune.run(root, lambda rel: left_out.setdefault(rel, bool(excluded and excluded.match(rel))),
                       prune_lines)

shutil.rmtree(out, ignore_errors=True)
shutil.rmtree(test_out, ignore_errors=True)
os.makedirs(test_out)
count = 0
for base, prefix, dest, rule in ((src, '', out, excluded), (stubs, 'stubs/', out, None),
                                 (tests, '', test_out, test_excluded)):
    for folder, _, files in os.walk(base):
        for name in files:
            if not name.endswith(('.kt', '.java')):
                continue
            path = os.path.join(folder, name)
            rel = os.path.relpath(path, base)
            if rule and (left_out[rel] if base == src and rel in left_out else rule.match(rel)):
                continue
            target = os.path.join(dest, prefix, rel)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            if base == src and rel in pruned:
                open(target, 'w', encoding='utf-8').write(pruned[rel])
            else:
                os.symlink(path, target)
            count += 1
print(f'stage-sources: {count} sources staged')
