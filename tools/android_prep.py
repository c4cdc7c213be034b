#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): turn the AARs that maven-dependency-plugin copied into
target/aar (main) and target/aar-test (test) into something javac/kotlinc/Robolectric can use.

 1. every AAR's classes.jar (+ libs/*.jar) is unpacked into target/classes (test AARs: target/test-classes);
 2. every AAR's res/ is made digestible for Debian's aapt (Android 10 / API 29 framework):
    - <macro> (aapt2-only) references are expanded, <macro> elements dropped;
    - resource dirs qualified -v30 and up are dropped (they reference API 30+ framework resources);
    - android: attributes unknown to API 29 are kept in <declare-styleable> as a local attr named
      android_X (so R.styleable.Foo_android_X still exists for library bytecode), dropped elsewhere;
    - items/attributes whose value references an unknown @android:/?android: resource are dropped;
 3. one aapt run links the app's res with all library res, writing R.java for the app package and
    (--extra-packages) for every library package, same ids everywhere, plus target/resources.ap_;
 4. writes com/android/tools/test_config.properties for Robolectric into target/test-classes.
"""
import os, re, sys, shutil, zipfile, subprocess, glob
import xml.etree.ElementTree as ET

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
T = os.path.join(base, 'target')
FW = os.environ.get('ANDROID_FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
FW_API = 29
MANIFEST = os.path.join(base, 'src/main/AndroidManifest.xml')
APP_RES = os.path.join(base, 'src/main/res')
APP_ASSETS = os.path.join(base, 'src/main/assets')
ANDROID_NS = 'http://schemas.android.com/apk/res/android'

def sh(cmd, **kw):
    r = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if r.returncode != 0:
        sys.stderr.write(' '.join(cmd)[:2000] + '\n' + r.stdout[-5000:] + r.stderr[-20000:])
        sys.exit(r.returncode)
    return r.stdout

# ---- known framework resources of the aapt include ----
known_cache = os.path.join(T, 'framework-known.txt')
if not os.path.exists(known_cache):
    out = sh(['aapt', 'dump', 'resources', FW])
    names = sorted(set(m.group(1) for m in re.finditer(r'spec resource 0x[0-9a-f]+ android:([A-Za-z0-9_]+/[A-Za-z0-9_.]+)', out)))
    os.makedirs(T, exist_ok=True)
    open(known_cache, 'w').write('\n'.join(names))
KNOWN = set(n.replace('.', '_') for n in open(known_cache).read().split())

def known(typ, name):
    return f'{typ}/{name}'.replace('.', '_') in KNOWN

REF = re.compile(r'([@?])(\*?)android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)')
def refs_ok(text):
    if not text: return True
    for m in REF.finditer(text):
        typ = m.group(3) or 'attr'
        if m.group(1) == '@' and typ == 'id' or typ == '+id': continue
        if not known(typ, m.group(4)): return False
    return True

def api_of(dirname):
    m = re.search(r'-v(\d+)(?:-|$)', dirname)
    return int(m.group(1)) if m else 0

def fix_res(res):
    """make one library res dir digestible for aapt 1 + API 29 framework, in place"""
    for d in os.listdir(res):
        if api_of(d) > FW_API:
            shutil.rmtree(os.path.join(res, d))
    # expand <macro>s (aapt2-only)
    macros = {}
    for f in glob.glob(os.path.join(res, 'values*/*.xml')):
        for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding='utf-8').read(), re.S):
            macros[m.group(1)] = m.group(2).strip()
    def expand(s):
        for _ in range(10):
            if '@macro/' not in s: break
            s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], s)
        return s
    ET.register_namespace('android', ANDROID_NS)
    for f in glob.glob(os.path.join(res, '*/*.xml')):
        txt = open(f, encoding='utf-8').read()
        if macros:
            txt = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', txt, flags=re.S)
            txt = expand(txt)
        if os.path.basename(os.path.dirname(f)).startswith('values'):
            txt = fix_values(txt)
        else:
            txt = fix_xml(txt)
        open(f, 'w', encoding='utf-8').write(txt)

def fix_values(txt):
    # styleable attrs from a newer framework: keep as local attr android_X
    def sty(m):
        name = m.group(1)
        if known('attr', name): return f'<attr name="android:{name}"/>'  # aapt 1: no format on android attrs
        return f'<attr name="android_{name}" format="reference|string|integer|boolean|color|float|dimension|fraction"/>'
    txt = re.sub(r'<attr\b[^>]*?name="android:([A-Za-z0-9_]+)"[^>]*/>', sty, txt)
    # aapt 2 allows fractions in <dimen>; aapt 1 wants an explicit format
    txt = re.sub(r'<dimen name="([^"]+)">\s*([-0-9.]+%p?)\s*</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', txt)
    # aapt2 shorthand <id name="x"/>
    txt = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', txt)
    # style items for unknown android attrs, or whose value points to unknown android resources
    def item(m):
        whole, name, val = m.group(0), m.group(1), m.group(2)
        if name.startswith('android:') and not known('attr', name[8:]): return ''
        if not refs_ok(val): return ''
        return whole
    txt = re.sub(r'<item name="([^"]+)"[^>]*>(.*?)</item>', item, txt, flags=re.S)
    # top-level values pointing at unknown android resources (e.g. @android:color/system_*) -> drop
    txt = re.sub(r'<(color|dimen|integer|bool|string|drawable)\s+name="[^"]+"[^>]*>[^<]*</\1>',
                 lambda m: m.group(0) if refs_ok(m.group(0)) else '', txt)
    # styles whose parent is an unknown android style -> drop the parent
    txt = re.sub(r'parent="@android:style/([A-Za-z0-9_.]+)"',
                 lambda m: m.group(0) if known('style', m.group(1)) else 'parent=""', txt)
    return txt

def fix_xml(txt):
    # aapt 2 accepts forward references @id/x; aapt 1 wants @+id/x
    txt = txt.replace('"@id/', '"@+id/')
    def attr(m):
        name, val = m.group(1), m.group(2)
        if not known('attr', name): return ''
        if not refs_ok(val): return ''
        return m.group(0)
    txt = re.sub(r'\s+android:([A-Za-z0-9_]+)="([^"]*)"', attr, txt)
    # other attributes whose value references unknown android resources
    txt = re.sub(r'\s+[A-Za-z0-9_]+:[A-Za-z0-9_]+="([^"]*)"', lambda m: m.group(0) if refs_ok(m.group(1)) else '', txt)
    return txt

def stage_app_res(src, dst):
    """copy the app's res/; aapt 1 has no 'navigation' type: move res/navigation*/ to res/xml*/ and
    rewrite @navigation/ references (R.navigation.* is restored in R.java afterwards)"""
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst)
    nav = []
    for d in sorted(os.listdir(dst)):
        if d == 'navigation' or d.startswith('navigation-'):
            target = os.path.join(dst, 'xml' + d[len('navigation'):])
            os.makedirs(target, exist_ok=True)
            for f in os.listdir(os.path.join(dst, d)):
                nav.append(os.path.splitext(f)[0])
                shutil.move(os.path.join(dst, d, f), os.path.join(target, f))
            os.rmdir(os.path.join(dst, d))
    for f in glob.glob(os.path.join(dst, '*/*.xml')):
        txt = open(f, encoding='utf-8').read()
        new = txt.replace('@navigation/', '@xml/')
        if not os.path.basename(os.path.dirname(f)).startswith('values'):
            new = new.replace('"@id/', '"@+id/')
        if new != txt:
            open(f, 'w', encoding='utf-8').write(new)
    return sorted(set(nav))

def add_navigation_class(gen, nav):
    """R.navigation.X = R.xml.X in every generated R.java"""
    if not nav: return
    for r in glob.glob(os.path.join(gen, '**/R.java'), recursive=True):
        txt = open(r, encoding='utf-8').read()
        fields = ''.join(f'        public static final int {n}={m.group(1)};\n'
                         for n in nav for m in [re.search(r'public static final int ' + n + r'=(0x[0-9a-f]+);', txt.split('public static final class xml', 1)[1])] if m)
        txt = txt.rstrip().rstrip('}') + '    public static final class navigation {\n' + fields + '    }\n}\n'
        open(r, 'w', encoding='utf-8').write(txt)

def manifest_package(path):
    return ET.parse(path).getroot().get('package')

def explode(aar_dir, classes_out, work):
    libs = []
    for aar in sorted(glob.glob(os.path.join(aar_dir, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(work, name)
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs/*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for e in z.namelist():
                        if e.startswith('META-INF/') and not e.endswith('.kotlin_module') and 'services/' not in e:
                            continue
                        z.extract(e, classes_out)
        pkg = manifest_package(os.path.join(out, 'AndroidManifest.xml')) if os.path.exists(os.path.join(out, 'AndroidManifest.xml')) else None
        res = os.path.join(out, 'res')
        rtxt = os.path.join(out, 'R.txt')
        has_res = os.path.isdir(res) and any(os.scandir(res))
        has_r = os.path.exists(rtxt) and os.path.getsize(rtxt) > 0
        if has_res: fix_res(res)
        libs.append((name, pkg, res if has_res else None, has_r, os.path.join(out, 'assets')))
    return libs

def copy_sources():
    """src/main/java less the files the pom leaves out (argument 2) -> target/src-main"""
    left = set(sys.argv[2].split()) if len(sys.argv) > 2 else set()
    src = os.path.join(base, 'src/main/java'); dst = os.path.join(T, 'src-main')
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst, ignore=lambda d, names: [n for n in names if os.path.relpath(os.path.join(d, n), src) in left])

def main():
    copy_sources()
    classes = os.path.join(T, 'classes'); test_classes = os.path.join(T, 'test-classes')
    os.makedirs(classes, exist_ok=True); os.makedirs(test_classes, exist_ok=True)
    libs = explode(os.path.join(T, 'aar'), classes, os.path.join(T, 'aar-x'))
    explode(os.path.join(T, 'aar-test'), test_classes, os.path.join(T, 'aar-test-x'))
    app_pkg = manifest_package(MANIFEST)
    app_res = os.path.join(T, 'res-app')
    nav = stage_app_res(APP_RES, app_res)
    gen = os.path.join(T, 'generated-sources', 'aapt'); shutil.rmtree(gen, ignore_errors=True); os.makedirs(gen)
    extra = sorted(set(p for (_, p, res, has_r, _) in libs if p and p != app_pkg and (res or has_r)))
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', MANIFEST, '-I', FW, '-J', gen, '-F', os.path.join(T, 'resources.ap_'),
           '--extra-packages', ':'.join(extra), '-S', app_res]
    for (_, _, res, _, _) in libs:
        if res: cmd += ['-S', res]
    if os.path.isdir(APP_ASSETS): cmd += ['-A', APP_ASSETS]
    sh(cmd)
    add_navigation_class(gen, nav)
    cfg = os.path.join(test_classes, 'com/android/tools'); os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={MANIFEST}\n'
                f'android_resource_apk={os.path.join(T, "resources.ap_")}\n'
                f'android_custom_package={app_pkg}\n')
    print(f'android_prep: {len(libs)} AARs, R for {app_pkg} + {len(extra)} library packages')

main()
