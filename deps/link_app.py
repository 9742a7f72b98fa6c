"""Prepares the app module's compile (run by the build at generate-sources):
1. links src/main/AndroidManifest.xml and src/main/res with the AARs' res (deps/target/aar) by Debian's aapt
   against its framework-res.apk: R for the app and each library package, and the resource apk that
   Robolectric loads. Every id of the first commit's R.java keeps its value (a public.xml made from it,
   for the resources that are defined).
2. writes Robolectric's test_config.properties;
3. lists the sources to compile: src/main/java and stubs/, but for the patterns of excluded.txt.
usage: link_app.py PROJECT_DIR"""
import fnmatch, glob, os, platform, re, struct, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, 'target')
src = os.path.join(base, 'src', 'main', 'java')
res = os.path.join(base, 'src', 'main', 'res')
manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
assets = os.path.join(base, 'src', 'main', 'assets')
aar = os.path.join(base, 'deps', 'target', 'aar')
gen_r = os.path.join(target, 'generated-sources', 'r')
apk = os.path.join(target, 'resources.ap_')
first_r = os.path.join(src, 'com', 'jalreza', 'trdog', 'R.java')

# aapt v1 insists that attr is the package's first type (0x7f01), where the first commit's R has anim
# and attr is 0x7f04: aapt links with the two type ids swapped, and the linked apk and R are swapped back.
SWAP = {0x01: 0x04, 0x04: 0x01}


def swap(ident):
    if ident >> 24 == 0x7f and (ident >> 16) & 0xff in SWAP:
        return ident & 0xff00ffff | SWAP[(ident >> 16) & 0xff] << 16
    return ident


# 1. public ids of the first commit's R.java, for the resources that are defined
aar_res = [l for l in open(os.path.join(aar, 'res-dirs.txt')).read().split() if l]
defined = set()
original = {}
for d in [res] + aar_res:
    for f in glob.glob(os.path.join(d, '*', '*')):
        kind = os.path.basename(os.path.dirname(f)).split('-')[0]
        name = os.path.basename(f).split('.')[0]
        if kind != 'values':
            defined.add((kind, name))
            if f.endswith('.xml') and kind in ('layout', 'menu', 'navigation', 'drawable'):
                for i in re.findall(r'"@\+id/([A-Za-z0-9_]+)"', open(f, encoding='utf8').read()):
                    defined.add(('id', i))
            continue
        text = open(f, encoding='utf8').read()
        for tag, name in re.findall(r'<(\w[\w-]*)\s[^>]*?name="([^"]+)"', text):
            if tag == 'item':
                m = re.search(r'<item\s[^>]*name="%s"[^>]*type="(\w+)"|<item\s[^>]*type="(\w+)"[^>]*name="%s"'
                              % (re.escape(name), re.escape(name)), text)
                tag = (m.group(1) or m.group(2)) if m else None
            elif tag in ('string-array', 'integer-array', 'array'):
                tag = 'array'
            elif tag == 'declare-styleable':
                continue
            if tag:
                defined.add((tag, name.replace('.', '_')))
                original[(tag, name.replace('.', '_'))] = name
        for name in re.findall(r'<attr\s[^>]*name="([^":]+)"', text):
            defined.add(('attr', name))
public = []
kind = None
for line in open(first_r, encoding='utf8'):
    m = re.search(r'class (\w+) \{', line)
    if m:
        kind = m.group(1)
        continue
    m = re.search(r'int (\w+) = (\d+);', line)
    if m and kind != 'styleable' and (kind, m.group(1)) in defined:
        name = original.get((kind, m.group(1)), m.group(1))
        public.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, swap(int(m.group(2)))))
        if kind == 'id':  # ids that only layouts name are defined here too, for aapt's check of public.xml
            public.append('  <item type="id" name="%s"/>' % name)
pub_dir = os.path.join(target, 'generated-res', 'public', 'values')
os.makedirs(pub_dir, exist_ok=True)
with open(os.path.join(pub_dir, 'public.xml'), 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' % '\n'.join(public))

packages = [p for p in open(os.path.join(aar, 'packages.txt')).read().split() if p]
os.makedirs(gen_r, exist_ok=True)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', manifest, '-I', '/usr/share/android-framework-res/framework-res.apk',
       '-J', gen_r, '-F', apk, '--extra-packages', ':'.join(packages),
       '-S', os.path.dirname(pub_dir), '-S', res]
for d in aar_res:
    cmd += ['-S', d]
if os.path.isdir(assets):
    cmd += ['-A', assets]
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode != 0:
    sys.stderr.write(r.stdout + r.stderr)
    sys.exit(r.returncode)



def u16(b, o):
    return struct.unpack_from('<H', b, o)[0]


def u32(b, o):
    return struct.unpack_from('<I', b, o)[0]


def swap_value(b, o):
    """a Res_value at o: references and attribute references are swapped"""
    if b[o + 3] in (0x01, 0x02, 0x07, 0x08):
        struct.pack_into('<I', b, o + 4, swap(u32(b, o + 4)))


def swap_xml(b):
    o = u16(b, 2)
    while o < len(b):
        kind, head, size = u16(b, o), u16(b, o + 2), u32(b, o + 4)
        if kind == 0x0180:  # resource map
            for i in range(o + head, o + size, 4):
                struct.pack_into('<I', b, i, swap(u32(b, i)))
        elif kind == 0x0102:  # start element: its attributes
            ext = o + head
            start, step, count = u16(b, ext + 8), u16(b, ext + 10), u16(b, ext + 12)
            for i in range(count):
                swap_value(b, ext + start + i * step + 12)
        elif kind == 0x0104:  # cdata
            swap_value(b, o + head + 4)
        o += size
    return b


def swap_table(b):
    out = bytearray(b[:u16(b, 2)])
    o = u16(b, 2)
    while o < len(b):
        kind, head, size = u16(b, o), u16(b, o + 2), u32(b, o + 4)
        chunk = bytearray(b[o:o + size])
        if kind == 0x0200 and u32(chunk, 8) == 0x7f:
            chunk = swap_package(chunk)
        out += chunk
        o += size
    return bytes(out)


def swap_package(p):
    head = u16(p, 2)
    type_strings = u32(p, 8 + 4 + 256)
    pool = type_strings + u16(p, type_strings + 2)
    offsets = [u32(p, pool + 4 * i) for i in range(u32(p, type_strings + 8))]
    for a, c in SWAP.items():  # the names of types 1 and 4 change places
        if a < c:
            offsets[a - 1], offsets[c - 1] = offsets[c - 1], offsets[a - 1]
    for i, v in enumerate(offsets):
        struct.pack_into('<I', p, pool + 4 * i, v)
    struct.pack_into('<I', p, type_strings + 16, u32(p, type_strings + 16) & ~1)  # no longer sorted
    pools_end = u32(p, 8 + 4 + 256 + 8)
    pools_end += u32(p, pools_end + 4)
    o, groups = pools_end, {}
    while o < len(p):
        kind, chead, size = u16(p, o), u16(p, o + 2), u32(p, o + 4)
        c = bytearray(p[o:o + size])
        if kind in (0x0201, 0x0202):
            c[8] = SWAP.get(c[8], c[8])
            if kind == 0x0201:
                swap_entries(c, chead)
            groups.setdefault(c[8], []).append(c)
        else:
            raise SystemExit('unexpected chunk 0x%x in the package' % kind)
        o += size
    body = bytearray(p[:pools_end])
    for t in sorted(groups):
        for c in groups[t]:
            body += c
    struct.pack_into('<I', body, 4, len(body))
    return body


def swap_entries(c, head):
    count, start = u32(c, 12), u32(c, 16)
    for i in range(count):
        off = u32(c, head + 4 * i)
        if off == 0xffffffff:
            continue
        e = start + off
        esize, flags = u16(c, e), u16(c, e + 2)
        if flags & 0x0001:  # a bag: its parent, then name and value of each item
            struct.pack_into('<I', c, e + 8, swap(u32(c, e + 8)))
            m = e + esize
            for _ in range(u32(c, e + 12)):
                struct.pack_into('<I', c, m, swap(u32(c, m)))
                swap_value(c, m + 4)
                m += 12
        else:
            swap_value(c, e + esize)


with zipfile.ZipFile(apk) as z:
    entries = [(i, z.read(i.filename)) for i in z.infolist()]
with zipfile.ZipFile(apk, 'w') as z:
    for info, data in entries:
        if info.filename == 'resources.arsc':
            data = swap_table(data)
        elif info.filename.endswith('.xml'):
            data = bytes(swap_xml(bytearray(data)))
        z.writestr(info, data)
# android:lStar (API 31) is unknown to aapt v1's framework-res, so unpack_aars.py took it out of core's
# ColorStateListItem; androidx.core reads it by index: it goes back into the styleable, with its framework id.
FRAMEWORK_ATTRS = [('ColorStateListItem', 'android_lStar', 16844359)]


def put_back(text, styleable, attr, ident):
    m = re.search(r'(public static final int\[\] %s = \{)([^}]*)(\};)' % styleable, text)
    if not m or ('int %s_%s' % (styleable, attr)) in text:
        return text
    values = [v.strip() for v in m.group(2).split(',') if v.strip()]
    ids = sorted([int(v, 16) for v in values] + [ident])
    text = text[:m.start(2)] + '\n            ' + ', '.join('0x%08x' % i for i in ids) + '\n        ' + text[m.end(2):]
    pos = ids.index(ident)
    text = re.sub(r'(public static final int %s_(\w+) = )(\d+);' % styleable,
                  lambda n: n.group(1) + str(int(n.group(3)) + (int(n.group(3)) >= pos)) + ';', text)
    return text.replace(m.group(1), 'public static final int %s_%s = %d;\n        %s' % (styleable, attr, pos, m.group(1)), 1)


for f in glob.glob(os.path.join(gen_r, '**', 'R.java'), recursive=True):
    text = open(f, encoding='utf8').read()
    text = re.sub(r'0x7f([0-9a-f]{2})([0-9a-f]{4})', lambda m: '0x%08x' % swap(int(m.group(0), 16)), text)
    for styleable, attr, ident in FRAMEWORK_ATTRS:
        text = put_back(text, styleable, attr, ident)
    open(f, 'w', encoding='utf8').write(text)

# 2. Robolectric: the linked resources and the manifest
cfg = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(cfg, exist_ok=True)
with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
    f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n'
            'android_custom_package=com.jalreza.trdog\n' % (apk, manifest, assets))

# 3. the sources to compile
patterns = []
for line in open(os.path.join(base, 'excluded.txt'), encoding='utf8'):
    line = line.split('#', 1)[0].strip()
    if line:
        patterns.append(line)


def excluded(rel):
    return any(rel.startswith(p) if p.endswith('/') else fnmatch.fnmatch(rel, p) for p in patterns)


# ObjectBox's stand-in only where its native library is not served (it is for x86_64 Linux only)
objectbox_standin = platform.machine() != 'x86_64' or os.environ.get('TRDOG_OBJECTBOX_STANDIN') == '1'
kotlin, java = [], []
for root in (src, os.path.join(base, 'stubs')):
    for f in sorted(glob.glob(os.path.join(root, '**', '*.*'), recursive=True)):
        rel = os.path.relpath(f, src) if root == src else None
        if rel is not None and excluded(rel):
            continue
        if not objectbox_standin and f.startswith(os.path.join(base, 'stubs', 'objectbox', '')):
            continue
        if f.endswith('.kt'):
            kotlin.append(f)
        elif f.endswith('.java'):
            java.append(f)
java += sorted(glob.glob(os.path.join(gen_r, '**', '*.java'), recursive=True))
marker = os.path.join(target, 'generated-sources', 'kotlin')
os.makedirs(marker, exist_ok=True)
# the Kotlin compiler is handed its files in kotlin-sources.txt; this file only tells its build step
# that there is Kotlin to compile
with open(os.path.join(marker, 'Sources.kt'), 'w') as f:
    f.write('// the sources are listed in target/kotlin-sources.txt\n')
q = lambda p: '"%s"' % p
with open(os.path.join(target, 'kotlin-sources.txt'), 'w') as f:
    f.write('\n'.join(q(p) for p in kotlin + java) + '\n')
with open(os.path.join(target, 'java-sources.txt'), 'w') as f:
    f.write('\n'.join(q(p) for p in java) + '\n')
