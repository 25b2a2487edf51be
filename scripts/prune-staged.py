#!/usr/bin/env python3
"""Stages the DI files that name every screen, cut to the part of the program that is built.

A line `prune: PATH` of build-excludes.txt (PATH relative to src/main/java, a Java file) marks a
file of the hand-written DI component. Instead of a link to it, target/staged-src gets a copy in
which every piece that names a class left out of the build is blanked (its lines stay, empty, so
that compiler messages keep the source's line numbers):
  - import lines and `implements` entries of such classes, and entries whose interface declares a
    method that was cut;
  - members (fields, methods, a constructor's assignments to cut fields, `case` groups of a
    switch) that name such a class or a field or method cut in a pruned file;
  - `prune: PATH NAME` cuts the member NAME (or the switch case `case N`) too.
A Kotlin file (the application's list of binder classes, a navigation registry) is cut by lines: its
imports, its one-line list entries `Name::class.java,` and its `DmNavDestination(...)` entries that name
a left-out class.
A class is left out when only left-out files declare it, or when it is in the app's own packages
and no file declares it. Nothing is cut from a file once everything it names is built.
Alone: prune-staged.py ROOT FILE LINE prints the member of FILE at LINE."""
import os, re, sys

DECL = re.compile(r'^[ \t]*(?:@\S+\s+)*(?:(?:public|internal|private|protected|data|sealed|abstract|open|'
                  r'final|enum|annotation|inline|value|static|fun)\s+)*(?:class|interface|object|typealias|'
                  r'@interface|record|enum)\s+([A-Za-z_]\w*)', re.M)
PKG = re.compile(r'^\s*package\s+([\w.]+)', re.M)
IMPORT = re.compile(r'^[ \t]*import\s+(?:static\s+)?([\w.]+?)(?:\.\*)?\s*;[ \t]*$', re.M)
FQ = re.compile(r'\b((?:[a-z_]\w*\.)+)([A-Z]\w*)')
SIMPLE = re.compile(r'(?<![\w.])([A-Z]\w*)')
CASE = re.compile(r'\b(?:case\s+([^:]*)|default\s*):')
OWN = ('ru.melvilor.', 'com.melvilor.')


def mask(text):
    """The text with comments and string/char literals turned into spaces (newlines kept)."""
    out, i, n = list(text), 0, len(text)
    while i < n:
        c = text[i]
        if text.startswith('//', i):
            j = text.find('\n', i)
            j = n if j < 0 else j
        elif text.startswith('/*', i):
            j = text.find('*/', i + 2)
            j = n if j < 0 else j + 2
        elif c in '"\'':
            j = i + 1
            while j < n and text[j] != c and text[j] != '\n':
                j += 2 if text[j] == '\\' else 1
            j += 1
        else:
            i += 1
            continue
        for k in range(i, min(j, n)):
            if out[k] != '\n':
                out[k] = ' '
        i = j
    return ''.join(out)


def matching(code, i):
    """The index after the bracket that closes the one at i."""
    pairs, stack = {'{': '}', '(': ')', '[': ']'}, []
    while i < len(code):
        c = code[i]
        if c in pairs:
            stack.append(pairs[c])
        elif stack and c == stack[-1]:
            stack.pop()
            if not stack:
                return i + 1
        i += 1
    return len(code)


def depth_at(code, start, pos):
    depth = 0
    for c in code[start:pos]:
        depth += {'{': 1, '(': 1, '[': 1, '}': -1, ')': -1, ']': -1}.get(c, 0)
    return depth


def members(code, start, end):
    """(start, end, block) of each member of the class body code[start:end]; block is where the
    member's own block opens, or -1 for a field."""
    out, i, begin = [], start, start
    while i < end:
        c = code[i]
        if c in '([':
            i = matching(code, i)
        elif c == ';':
            out.append((begin, i + 1, -1))
            begin = i = i + 1
        elif c == '{':
            close = matching(code, i)
            head = code[begin:i]
            if '=' in head.split('(')[0]:      # a field whose initializer holds a block
                i = close
                continue
            out.append((begin, close, i))
            begin = i = close
        else:
            i += 1
    return [m for m in out if code[m[0]:m[1]].strip()]


def statements(code, start, end):
    """The statements at the top of the block code[start:end]."""
    out, i, begin = [], start, start
    while i < end:
        c = code[i]
        if c in '([':
            i = matching(code, i)
        elif c in ';{':
            i = matching(code, i) if c == '{' else i + 1
            out.append((begin, i))
            begin = i
        else:
            i += 1
    return [s for s in out if code[s[0]:s[1]].strip()]


CUT_SIGS = set()
KEPT_SIGS = set()   # after the first fixpoint: the method signatures the pruned files still hold


def signature(name, head, resolve=None):
    """name(Type) of a method head, Type its first parameter's type, qualified where the file tells the package."""
    params = head[head.find('(', head.find(name)) + 1:]
    first = params.split(',')[0].split(')')[0]
    first = first.split(':')[1] if ':' in first else ' '.join(first.split()[:-1])
    types = re.findall(r'[A-Za-z_][\w.]*', re.sub(r'<.*', '', first))
    kind = types[-1].replace(' ', '') if types else ''
    if kind and '.' not in kind and resolve:
        kind = resolve(kind) or kind
    return name + '(' + kind + ')'


def same_in(sig, sigs):
    """Whether sigs holds sig; a type left simple on one side matches the qualified type of the same name."""
    if sig in sigs:
        return True
    name, kind = sig[:-1].split('(', 1)
    qualified = lambda t: re.match(r'[a-z]\w*\.', t) is not None
    return any(o.startswith(name + '(') and o[len(name) + 1:-1].split('.')[-1] == kind.split('.')[-1]
               and not (qualified(kind) and qualified(o[len(name) + 1:-1])) for o in sigs)


def member_name(code, s, e, block):
    head = re.sub(r'@[\w.]+(?:\s*\([^)]*\))?', ' ', code[s:block if block >= 0 else e])
    m = re.search(r'\b(?:class|interface|enum)\s+(\w+)', head) or re.search(r'(\w+)\s*\(', head) \
        if block >= 0 else re.search(r'(\w+)\s*(?:=|;|$)', head.strip())
    return m.group(1) if m else None


class Index:
    """Where each class of src/main/java is declared, and whether that file is built."""

    def __init__(self, src, is_excluded):
        self.declared, self.packages = {}, {}
        for folder, _, files in os.walk(src):
            for name in files:
                if not name.endswith(('.kt', '.java')):
                    continue
                path = os.path.join(folder, name)
                text = open(path, encoding='utf-8', errors='replace').read()
                m = PKG.search(text)
                pkg = m.group(1) if m else ''
                names = set(DECL.findall(text)) | {name.rsplit('.', 1)[0]}
                if name.endswith('.kt'):
                    names.add(name[:-3] + 'Kt')
                built = not is_excluded(os.path.relpath(path, src))
                for cls in names:
                    fq = pkg + '.' + cls
                    self.declared[fq] = self.declared.get(fq, False) or built
                    self.packages.setdefault(pkg, set()).add(cls)

    def missing(self, fq):
        if fq in self.declared:
            return not self.declared[fq]
        return fq.startswith(OWN)


class Unit:
    """One pruned file."""

    def __init__(self, src, rel, index, forced):
        self.src, self.rel, self.index, self.forced = src, rel, index, forced
        self.text = open(os.path.join(src, rel), encoding='utf-8').read()
        self.code = mask(self.text)
        m = PKG.search(self.code)
        self.pkg = m.group(1) if m else ''
        self.imports = {m.group(1).rsplit('.', 1)[1]: m.group(1) for m in IMPORT.finditer(self.code)}
        self.cut, self.cut_names, self.own_cut = [], set(), set()
        self.cut_sigs = set()

    def resolve(self, simple):
        if simple in self.imports:
            return self.imports[simple]
        if simple in self.index.packages.get(self.pkg, ()):
            return self.pkg + '.' + simple
        return None

    def names_missing(self, start, end):
        part = self.code[start:end]
        for m in FQ.finditer(part):
            if self.index.missing(m.group(1) + m.group(2)):
                return True
        for m in SIMPLE.finditer(part):
            fq = self.resolve(m.group(1))
            if fq and self.index.missing(fq):
                return True
        return False

    def names_cut(self, start, end, cut_names):
        part = FQ.sub(lambda m: ' ' * len(m.group(0)), self.code[start:end])
        if cut_names and self.dotted(cut_names).search(part):
            return True
        return bool(self.own_cut) and re.search(r'(?<!\w)(?:' + '|'.join(map(re.escape, sorted(self.own_cut)))
                                                 + r')\b', part) is not None

    def dotted(self, names, cache={}):
        key = frozenset(names)
        if key not in cache:
            cache.clear()
            cache[key] = re.compile(r'\.\s*(?:' + '|'.join(map(re.escape, sorted(names))) + r')\b')
        return cache[key]

    def dead(self, start, end, cut_names):
        return self.names_missing(start, end) or self.names_cut(start, end, cut_names)

    def prune(self, cut_names):
        self.cut, self.cut_names, self.cut_sigs = [], set(), set()
        self.kept_sigs = set()
        code = self.code
        for m in IMPORT.finditer(code):
            if self.index.missing(m.group(1)):
                self.cut.append((m.start(), m.end()))
        m = re.search(r'\b(?:class|interface|enum)\s+(\w+)', code[PKG.search(code).end():])
        start = PKG.search(code).end() + m.start()
        brace = code.find('{', start)
        self.header(start, brace, cut_names)
        self.body(brace + 1, matching(code, brace) - 1, cut_names, m.group(1))

    def header(self, start, end, cut_names):
        code = self.code
        m = re.search(r'\bimplements\b', code[start:end])
        if not m:
            return
        entries, begin, depth = [], start + m.end(), 0
        for k in range(start + m.end(), end + 1):
            c = code[k] if k < end else ','
            depth += {'<': 1, '>': -1}.get(c, 0)
            if c == ',' and depth == 0:
                entries.append((begin, k))
                begin = k + 1
        kept = []
        for a, z in entries:
            entry = code[a:z]
            declared = self.declares(entry)
            if self.dead(a, z, set()) or any(same_in(d, CUT_SIGS) for d in declared) or \
                    KEPT_SIGS and not all(same_in(d, KEPT_SIGS) for d in declared):
                self.cut.append((a, min(z + 1, end)))
            else:
                kept.append((a, z))
        if not kept:
            self.cut.append((start + m.start(), start + m.end()))
        elif kept[-1][1] < end and code[kept[-1][1]] == ',':
            # a cut entry takes its own comma; the last kept entry loses the comma no entry follows
            self.cut.append((kept[-1][1], kept[-1][1] + 1))

    def declares(self, entry):
        """The method names the interface of an implements entry declares."""
        m = FQ.search(entry)
        fq = m.group(1) + m.group(2) if m else None
        if fq is None:
            s = SIMPLE.search(entry)
            fq = s and self.resolve(s.group(1))
        if not fq:
            return set()
        for ext in ('.java', '.kt'):
            path = os.path.join(self.src, *fq.split('.')) + ext
            if os.path.exists(path):
                code = mask(open(path, encoding='utf-8', errors='replace').read())
                pkg = fq.rsplit('.', 1)[0]
                imports = {i.group(1).rsplit('.', 1)[1]: i.group(1) for i in IMPORT.finditer(code)}
                resolve = lambda simple: imports.get(simple) or (
                    pkg + '.' + simple if simple in self.index.packages.get(pkg, ()) else None)
                inner = re.search(r'\binterface\s+' + re.escape(entry.strip().split('.')[-1].split('<')[0].strip()) + r'\b[^{]*\{', code)
                if inner:
                    code = code[inner.end() - 1:matching(code, inner.end() - 1)]
                return {signature(m.group(1), m.group(0) + code[m.end():matching(code, m.end() - 1)], resolve)
                        for m in re.finditer(r'\b(?:void|fun)\s+(\w+)\s*\(', code)}
        return set()

    def body(self, start, end, cut_names, cls):
        code = self.code
        for s, e, block in members(code, start, end):
            name = member_name(code, s, e, block)
            head_end = block if block >= 0 else e
            if block >= 0 and re.search(r'\b(?:class|interface|enum)\s+\w+', code[s:head_end]):
                if self.names_missing(s, head_end):
                    self.cut.append((s, e))
                else:
                    self.body(block + 1, e - 1, cut_names, name)
                continue
            abstract = block < 0 and re.search(r'\babstract\b[^;=]*?\b(\w+)\s*\(', code[s:e])
            if abstract and abstract.group(1) in cut_names:
                self.cut.append((s, e))
                self.cut_names.add(abstract.group(1))
                continue
            has_switch = block >= 0 and re.search(r'\bswitch\s*\(', code[block:e])
            ctor = block >= 0 and name == cls
            # a method's own name (an overload of a cut one) does not make it dead: its head is
            # judged by the classes it names, its body by what it uses
            if name in self.forced or self.names_missing(s, head_end) or \
                    not has_switch and not ctor and self.dead(block if block >= 0 else s, e, cut_names):
                self.cut.append((s, e))
                if name and not ctor:
                    self.cut_names.add(name)
                    if block >= 0:
                        self.cut_sigs.add(signature(name, code[s:block], self.resolve))
                continue
            if block >= 0 and name and not ctor:
                self.kept_sigs.add(signature(name, code[s:block], self.resolve))
            if has_switch:
                self.switches(block + 1, e - 1, cut_names)
            if ctor:
                for a, z in statements(code, block + 1, e - 1):
                    if self.dead(a, z, cut_names):
                        self.cut.append((a, z))

    def switches(self, start, end, cut_names):
        code = self.code
        for m in re.finditer(r'\bswitch\s*\(', code[start:end]):
            brace = code.find('{', matching(code, start + m.end() - 1))
            close = matching(code, brace)
            labels = [(brace + 1 + x.start(), x.group(1)) for x in CASE.finditer(code[brace + 1:close - 1])
                      if depth_at(code, brace + 1, brace + 1 + x.start()) == 0]
            for (a, label), (b, _) in zip(labels, labels[1:] + [(close - 1, None)]):
                if label is None:
                    continue
                if 'case ' + label.strip() in self.forced or self.dead(a, b, cut_names):
                    self.cut.append((a, b))

    def render(self):
        chars = list(self.text)
        for a, z in self.cut:
            for k in range(a, z):
                if chars[k] != '\n':
                    chars[k] = ' '
        return ''.join(chars)

    def member_at(self, line):
        """The innermost member or switch case of this file at a line (1-based)."""
        pos = len('\n'.join(self.text.split('\n')[:line - 1]))
        code, found = self.code, None
        start = code.find('{', PKG.search(code).end())
        spans = [(start + 1, matching(code, start) - 1)]
        while spans:
            a, z = spans.pop()
            for s, e, block in members(code, a, z):
                if s <= pos < e:
                    name = member_name(code, s, e, block)
                    found = name
                    if block >= 0 and re.search(r'\b(?:class|interface|enum)\s+\w+', code[s:block]):
                        spans.append((block + 1, e - 1))
                    elif block >= 0:
                        for x in CASE.finditer(code[block:e]):
                            if block + x.start() <= pos and x.group(1):
                                found = 'case ' + x.group(1).strip()
        return found


class KotlinList:
    """A pruned Kotlin file: import lines, `Name::class.java,` and `DmNavDestination(...)` entries of
    left-out classes."""
    ENTRY = re.compile(r'^[ \t]*([\w.]+)::class\.java,?[ \t]*$', re.M)
    IMPORT = re.compile(r'^[ \t]*import\s+([\w.]+)[ \t]*$', re.M)
    DESTINATION = re.compile(r'^[ \t]*DmNavDestination\(', re.M)
    CLASS_REF = re.compile(r'([\w.]+)::class\b')

    def __init__(self, src, rel, index):
        self.text, self.index = open(os.path.join(src, rel), encoding='utf-8').read(), index

    def render(self):
        m = PKG.search(self.text)
        pkg = m.group(1) if m else ''
        imports = {i.group(1).rsplit('.', 1)[1]: i.group(1) for i in self.IMPORT.finditer(self.text)}
        chars = list(self.text)

        def missing(name):
            fq = name if name[0].islower() else imports.get(name.split('.')[0], pkg + '.' + name.split('.')[0])
            while '.' in fq and fq.rsplit('.', 2)[-2][:1].isupper():
                fq = fq.rsplit('.', 1)[0]   # a nested class: its outer class decides
            last = fq.rsplit('.', 1)[-1]
            return last[0].isupper() and last != 'R' and self.index.missing(fq)

        def blank(start, end):
            for k in range(start, end):
                if chars[k] != '\n':
                    chars[k] = ' '
        for rx in (self.IMPORT, self.ENTRY):
            for x in rx.finditer(self.text):
                if missing(x.group(1)):
                    blank(x.start(), x.end())
        for x in self.DESTINATION.finditer(self.text):
            depth, end = 0, x.end() - 1
            for end in range(x.end() - 1, len(self.text)):
                depth += {'(': 1, ')': -1}.get(self.text[end], 0)
                if depth == 0:
                    break
            end += 1
            if end < len(self.text) and self.text[end] == ',':
                end += 1
            if any(missing(c.group(1)) for c in self.CLASS_REF.finditer(self.text, x.start(), end)):
                blank(x.start(), end)
        return ''.join(chars)


def run(root, is_excluded, prune_lines):
    """{rel: pruned text} for the `prune:` lines [(rel, name or None)]."""
    src = os.path.join(root, 'src/main/java')
    forced = {}
    for rel, name in prune_lines:
        forced.setdefault(rel, set())
        if name:
            forced[rel].add(name)
    index = Index(src, is_excluded)
    units = [Unit(src, rel, index, names) for rel, names in forced.items()
             if os.path.exists(os.path.join(src, rel)) and not rel.endswith('.kt')]
    lists = [rel for rel in forced if rel.endswith('.kt') and os.path.exists(os.path.join(src, rel))]
    cut_names, before = set(), None
    CUT_SIGS.clear()
    state = lambda: (frozenset(cut_names), tuple(frozenset(unit.own_cut) for unit in units))
    while state() != before:
        before = state()
        for unit in units:
            unit.prune(cut_names - unit.own_cut)
            unit.own_cut |= unit.cut_names
            cut_names |= {n for n in unit.cut_names if len(n) > 3}
            CUT_SIGS.update(unit.cut_sigs)
    # An implements entry stays only if the pruned files still hold every method it declares.
    KEPT_SIGS.update(*(unit.kept_sigs for unit in units))
    for unit in units:
        unit.prune(cut_names - unit.own_cut)
    KEPT_SIGS.clear()
    return {**{unit.rel: unit.render() for unit in units}, **{rel: KotlinList(src, rel, index).render() for rel in lists}}


if __name__ == '__main__':
    root, rel, line = sys.argv[1], sys.argv[2], int(sys.argv[3])
    print(Unit(os.path.join(root, 'src/main/java'), rel, None, set()).member_at(line))
