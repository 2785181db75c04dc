#!/usr/bin/env python3
"""Android resource step of the Maven build (there is no Android Gradle plugin here).

- unpacks each AAR's classes.jar and libs/*.jar into target/classes (test AARs into target/test-classes);
- copies each AAR's res/ to target/aar-res/, rewritten where Debian's aapt (API 29 framework) rejects it;
- links the app's res with them by aapt into target/resources.ap_ and writes app.R;
- writes one R class per AAR package (its R.txt symbols, the app's values and ids), as Gradle would.
- copies src/main/java with stubs/, and src/test/java, to target/main-src and target/test-src, less the excluded files
  (comma-separated paths or globs under the source root), so that the files that don't compile yet stay out.
Usage: resources.py <project dir> <build dir> main-excludes=<list> test-excludes=<list>
"""
import fnmatch, hashlib, os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1])
target = os.path.abspath(sys.argv[2]) if len(sys.argv) > 2 else os.path.join(base, 'target')
gen = os.path.join(target, 'r-src')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# library R classes that hold app symbols but come from no AAR: package -> symbol filter
EXTRA_PACKAGES = {'com.p.inemu.translates_language': lambda t, n: t == 'id' or (t == 'layout' and n.startswith('translates_'))}


def read_list(name):
    p = os.path.join(target, name)
    if not os.path.exists(p):
        return []
    return [x for x in open(p).read().strip().split(os.pathsep) if x.endswith('.aar')]


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for n in z.namelist():
            if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                tmp = os.path.join(target, 'tmp.jar')
                with open(tmp, 'wb') as f:
                    f.write(z.read(n))
                with zipfile.ZipFile(tmp) as j:
                    j.extractall(dest)
                os.remove(tmp)


def aar_name(aar):
    return os.path.basename(aar)[:-4]


MAX_V = 29


def rewrite_res(aar, dest):
    """Copy res/ of the AAR to dest with the rewrites aapt needs. Returns (package, R.txt text)."""
    pkg, rtxt = None, ''
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        if 'AndroidManifest.xml' in names:
            m = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode('utf-8'))
            pkg = m and m.group(1)
        if 'R.txt' in names:
            rtxt = z.read('R.txt').decode('utf-8')
        files = {}
        for n in names:
            if not n.startswith('res/') or n.endswith('/'):
                continue
            folder = n.split('/')[1]
            v = re.search(r'-v(\d+)(?:-|$)', folder)
            if v and int(v.group(1)) > MAX_V:
                continue
            files[n] = z.read(n)
    macros = {}
    for n, data in files.items():
        if n.startswith('res/values') and n.endswith('.xml'):
            for m in re.finditer(rb'<macro name="([^"]+)">(.*?)</macro>', data, re.S):
                macros[m.group(1).decode()] = m.group(2).decode().strip()
    for _ in range(5):
        for k, v in macros.items():
            macros[k] = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), v)
    os.makedirs(dest, exist_ok=True)
    for n, data in files.items():
        out = os.path.join(dest, n[4:])
        os.makedirs(os.path.dirname(out), exist_ok=True)
        if n.endswith('.xml'):
            t = data.decode('utf-8')
            if macros:
                t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
            if n.startswith('res/values'):
                t = re.sub(r'<macro name="[^"]+">.*?</macro>', '', t, flags=re.S)
                t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                           r'<item type="dimen" format="fraction" name="\1">\2</item>', t)
                t = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', t)
                t = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', t)
                t = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', t)
            else:
                t = t.replace('"@id/', '"@+id/')
            data = t.encode('utf-8')
        with open(out, 'wb') as f:
            f.write(data)
    return pkg, rtxt


def parse_symbols(text):
    """R.txt -> {(type, name): (java type, value)}"""
    out = {}
    for line in text.splitlines():
        m = re.match(r'(int\[\]|int) (\w+) (\w+) (.*)', line.strip())
        if m:
            out[(m.group(2), m.group(3))] = (m.group(1), m.group(4).strip())
    return out


def write_r(pkg, keys, final):
    by_type = {}
    for (t, n) in keys:
        if (t, n) in final:
            by_type.setdefault(t, []).append(n)
    lines = ['package %s;' % pkg, '', 'public final class R {']
    for t in sorted(by_type):
        lines.append('  public static final class %s {' % t)
        for n in sorted(set(by_type[t])):
            jt, v = final[(t, n)]
            if jt == 'int[]':
                lines.append('    public static final int[] %s = %s;' % (n, v))
            else:
                lines.append('    public static final int %s = %s;' % (n, v))
        lines.append('  }')
    lines.append('}')
    d = os.path.join(gen, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write('\n'.join(lines) + '\n')


def copy_sources(srcs, dest, excludes):
    pats = [p.strip() for p in excludes.split(',') if p.strip()]
    shutil.rmtree(dest, ignore_errors=True)
    os.makedirs(dest)
    for src in srcs:
      for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if any(fnmatch.fnmatch(rel, p) for p in pats):
                continue
            out = os.path.join(dest, rel)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copy2(os.path.join(root, f), out)


def compile_r():
    """javac the R classes into target/classes once per set of symbols (kotlinc then reads classes)."""
    srcs = sorted(os.path.join(r, f) for r, _, fs in os.walk(gen) for f in fs)
    h = hashlib.sha1()
    for p in srcs:
        h.update(open(p, 'rb').read())
    stamp = os.path.join(target, 'r.stamp')
    if os.path.exists(stamp) and open(stamp).read() == h.hexdigest():
        return
    classes = os.path.join(target, 'classes')
    subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-d', classes] + srcs, check=True)
    open(stamp, 'w').write(h.hexdigest())
    # javac inlines the R constants: drop the app's compiled Java classes so that Maven compiles them again
    main_src = os.path.join(target, 'main-src')
    for root, _, files in os.walk(main_src):
        for f in files:
            if f.endswith('.java'):
                out = os.path.join(classes, os.path.relpath(root, main_src))
                for c in (os.listdir(out) if os.path.isdir(out) else []):
                    if c == f[:-5] + '.class' or c.startswith(f[:-5] + '$'):
                        os.remove(os.path.join(out, c))


def main():
    opts = dict(a.split('=', 1) for a in sys.argv[3:])
    copy_sources([os.path.join(base, 'src/main/java'), os.path.join(base, 'stubs')], os.path.join(target, 'main-src'),
                 opts.get('main-excludes', ''))
    copy_sources([os.path.join(base, 'src/test/java')], os.path.join(target, 'test-src'), opts.get('test-excludes', ''))
    aars = read_list('aars.txt')
    test_aars = [a for a in read_list('test-aars.txt') if a not in aars]
    stamp = os.path.join(target, 'aars.stamp')
    key = '\n'.join(aars + ['--'] + test_aars)
    res_root = os.path.join(target, 'aar-res')
    libs = []  # (res dir, package, R.txt)
    fresh = not (os.path.exists(stamp) and open(stamp).read() == key)
    if fresh:
        shutil.rmtree(res_root, ignore_errors=True)
    for aar in aars:
        dest = os.path.join(res_root, aar_name(aar))
        if fresh:
            unpack_classes(aar, os.path.join(target, 'classes'))
        pkg, rtxt = rewrite_res(aar, dest) if fresh or not os.path.exists(dest + '.pkg') else (None, None)
        if fresh or not os.path.exists(dest + '.pkg'):
            open(dest + '.pkg', 'w').write(pkg or '')
            open(dest + '.R.txt', 'w').write(rtxt or '')
        libs.append((dest, open(dest + '.pkg').read(), open(dest + '.R.txt').read()))
    if fresh:
        for aar in test_aars:
            unpack_classes(aar, os.path.join(target, 'test-classes'))
        open(stamp, 'w').write(key)

    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    sym_dir = os.path.join(target, 'r-symbols')
    os.makedirs(sym_dir, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch',
           '-M', os.path.join(base, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK]
    app_res = os.path.join(base, 'src/main/res')
    if os.path.isdir(app_res):
        cmd += ['-S', app_res]
    for d, _, _ in libs:
        if os.path.isdir(d):
            cmd += ['-S', d]
    assets = os.path.join(base, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-F', os.path.join(target, 'resources.ap_'), '-J', gen, '--custom-package', 'app',
            '--output-text-symbols', sym_dir]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)
    final = parse_symbols(open(os.path.join(sym_dir, 'R.txt')).read())
    ids = [k for k in final if k[0] == 'id']
    done = {'app'}
    for _, pkg, rtxt in libs:
        if pkg and pkg not in done:
            done.add(pkg)
            write_r(pkg, list(parse_symbols(rtxt).keys()) + ids, final)
    for pkg, want in EXTRA_PACKAGES.items():
        write_r(pkg, [k for k in final if want(*k)], final)
    compile_r()


main()
