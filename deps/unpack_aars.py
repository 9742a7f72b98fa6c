"""Unpacks the AARs that Maven copied to TARGET/aar-files (Maven puts no AAR on a class path):
- classes.jar and libs/*.jar go into TARGET/classes, this module's output, which the app depends on;
- res/ and AndroidManifest.xml go into TARGET/aar/NAME/, rewritten so that Debian's aapt (v1, with the
  API 29 framework-res) can link them;
- TARGET/aar/packages.txt lists each AAR's package, for the R classes aapt writes.
usage: unpack_aars.py TARGET"""
import glob, os, re, shutil, sys, zipfile

target = sys.argv[1]
out = os.path.join(target, 'aar')
classes = os.path.join(target, 'classes')
stamp = os.path.join(out, 'packages.txt')
aars = sorted(glob.glob(os.path.join(target, 'aar-files', '*.aar')))
if os.path.exists(stamp) and all(os.path.getmtime(a) <= os.path.getmtime(stamp) for a in aars):
    sys.exit(0)
shutil.rmtree(out, ignore_errors=True)
os.makedirs(classes, exist_ok=True)


def unjar(data):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.namelist():
            if entry.startswith('META-INF/') and not entry.startswith('META-INF/services/') \
                    and not entry.endswith('.kotlin_module'):
                continue
            dest = os.path.join(classes, entry)
            if entry.endswith('/'):
                os.makedirs(dest, exist_ok=True)
            elif not os.path.exists(dest):
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                with open(dest, 'wb') as f:
                    f.write(jar.read(entry))


packages = []
for aar in aars:
    name = re.sub(r'-\d[^/]*\.aar$', '', os.path.basename(aar))
    home = os.path.join(out, name)
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == 'classes.jar' or re.match(r'libs/[^/]+\.jar$', entry):
                unjar(z.read(entry))
            elif entry == 'AndroidManifest.xml' or (entry.startswith('res/') and not entry.endswith('/')):
                z.extract(entry, home)
    manifest = os.path.join(home, 'AndroidManifest.xml')
    if os.path.exists(manifest):
        m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf8').read())
        if m and m.group(1) not in packages:
            packages.append(m.group(1))


# aapt v1 can't read some of what newer AARs hold: rewrite it (the seven rewrites of the build notes)
res_dirs = glob.glob(os.path.join(out, '*', 'res'))
for d in res_dirs:
    for sub in glob.glob(os.path.join(d, '*')):
        m = re.search(r'-v(\d+)$', os.path.basename(sub))
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(sub)
files = [f for d in res_dirs for f in glob.glob(os.path.join(d, '**', '*.xml'), recursive=True)]
macros = {}
for f in files:
    for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', open(f, encoding='utf8').read(), re.S):
        macros[m.group(1)] = m.group(2).strip()
for f in files:
    t = o = open(f, encoding='utf8').read()
    t = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'\s*<attr\s+name="android:lStar"\s*/>', '', t)
    t = re.sub(r'\s+android:lStar="[^"]*"', '', t)
    t = re.sub(r'<item\s+name="android:lStar">[^<]*</item>', '', t)
    t = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', t)
    t = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>', r'<attr name="\1"/>', t)
    t = re.sub(r'\s*<macro\s+name="[^"]+"\s*>.*?</macro>', '', t, flags=re.S)
    for _ in range(5):
        n = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
        if n == t:
            break
        t = n
    t = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([0-9.]+%p?)\s*</dimen>',
               r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
    if os.sep + 'layout' in f:
        t = re.sub(r'="@id/', r'="@+id/', t)
    if t != o:
        open(f, 'w', encoding='utf8').write(t)

with open(os.path.join(out, 'res-dirs.txt'), 'w') as f:
    f.write('\n'.join(sorted(res_dirs)) + '\n')
with open(stamp, 'w') as f:
    f.write('\n'.join(packages) + '\n')
