#!/usr/bin/env python3
"""Build step run by Maven (generate-sources) before Kotlin and Java compile.

1. Unzips every AAR that maven-dependency-plugin copied to target/aars and explodes its classes
   into target/classes (Maven puts no AAR on a class path).
2. Copies each AAR's res/ to target/aar-res/<name>, rewritten so that Debian's aapt 1 accepts it
   (README "Build" lists the rewrites).
3. Runs aapt once over src/main/res and all of them: R classes to target/generated-sources/r,
   the resource table to target/resources.ap_ (read by Robolectric through test_config.properties).
4. Copies src/main/java to target/generated-sources/app, leaving out the files named in
   build/excluded.txt (first-commit files that are not compiled; README says why).
"""
import glob, os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PKG = "com.elrodex.photo.frame.pic.editor"


def unpack_aars():
    out = {}
    classes = os.path.join(T, "classes")
    os.makedirs(classes, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(T, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(T, "aar", name)
        stamp = dest + ".done"
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            jars = [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar"))
            for jar in jars:
                if not os.path.exists(jar):
                    continue
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        up = entry.upper()
                        if entry.endswith("/") or up == "META-INF/MANIFEST.MF" or \
                                re.match(r"META-INF/[^/]+\.(SF|RSA|DSA|EC)$", up):
                            continue
                        target = os.path.join(classes, entry)
                        os.makedirs(os.path.dirname(target), exist_ok=True)
                        with z.open(entry) as src, open(target, "wb") as dst:
                            shutil.copyfileobj(src, dst)
            open(stamp, "w").close()
        out[name] = dest
    return out


def aar_package(dest):
    with open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
ID_ITEM = re.compile(r'<id\s+name="([^"]+)"\s*/>')
PERCENT = re.compile(r'<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%)\s*</dimen>')
STYLEABLE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR_IN = re.compile(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?(/>|>.*?</attr>)', re.S)
VALUE_ENTRY = re.compile(r'<(string|color|dimen|bool|integer|style|item|attr|declare-styleable|'
                         r'string-array|integer-array|array|plurals|fraction|drawable|public)\b([^>]*)>', re.S)


def qualified_high(folder):
    m = re.search(r'-v(\d+)$', folder)
    return m is not None and int(m.group(1)) > 29


def fix_styleable(m):
    seen, parts = set(), []
    for a in ATTR_IN.finditer(m.group(2)):
        name = a.group(1)
        if name in seen:
            continue
        seen.add(name)
        text = a.group(0)
        if name.startswith("android:"):
            text = re.sub(r'\s+format="[^"]*"', '', text)
            if name == "android:lStar":
                continue
        parts.append(text)
    return m.group(1) + "\n".join(parts) + m.group(3)


def rewrite_res(name, src, dst, macros):
    """Copies one AAR's res folder, rewritten for aapt 1. Returns nothing; writes dst."""
    shutil.rmtree(dst, ignore_errors=True)
    defined, high = {}, []
    for folder in sorted(os.listdir(src)):
        for fn in sorted(os.listdir(os.path.join(src, folder))):
            path = os.path.join(src, folder, fn)
            rtype = folder.split("-")[0]
            if qualified_high(folder):
                high.append((folder, fn, path))
                continue
            if rtype == "values":
                with open(path, encoding="utf-8") as f:
                    text = f.read()
                for kind, name_ in re.findall(r'<(\w[\w-]*)\s+(?:[^>]*\s)?name="([^"]+)"', text):
                    if kind == "item":
                        t = re.search(r'<item\s+[^>]*type="([^"]+)"[^>]*name="%s"|<item\s+name="%s"[^>]*type="([^"]+)"'
                                      % (re.escape(name_), re.escape(name_)), text)
                        kind = (t.group(1) or t.group(2)) if t else "item"
                    defined.setdefault(("values", kind, name_), True)
            else:
                defined[(rtype, os.path.splitext(fn)[0].split(".")[0])] = True
    for folder in sorted(os.listdir(src)):
        if qualified_high(folder):
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for fn in sorted(os.listdir(os.path.join(src, folder))):
            path = os.path.join(src, folder, fn)
            out = os.path.join(dst, folder, fn)
            if not fn.endswith(".xml"):
                shutil.copyfile(path, out)
                continue
            with open(path, encoding="utf-8") as f:
                text = f.read()
            text = re.sub(r'<!--.*?-->', '', text, flags=re.S)
            text = ID_ITEM.sub(r'<item type="id" name="\1"/>', text)
            text = PERCENT.sub(r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            text = MACRO.sub("", text)
            text = STYLEABLE.sub(fix_styleable, text)
            text = re.sub(r'<attr\s+name="android:lStar"\s*/>', "", text)
            text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
            if "@macro/" in text:
                text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            if folder.startswith("layout"):
                text = re.sub(r'"@id/', '"@+id/', text)
            with open(out, "w", encoding="utf-8") as f:
                f.write(text)
    # stand-ins for the names that only folders above API 29 define, so that R keeps every field
    standins = []
    for folder, fn, path in high:
        rtype = folder.split("-")[0]
        if rtype == "values":
            with open(path, encoding="utf-8") as f:
                text = f.read()
            for kind, name_ in re.findall(r'<(color|dimen|bool|integer|string|style)\s+name="([^"]+)"', text):
                if ("values", kind, name_) in defined:
                    continue
                defined[("values", kind, name_)] = True
                standins.append({"color": '<color name="%s">#ff000000</color>',
                                 "dimen": '<dimen name="%s">0dp</dimen>',
                                 "bool": '<bool name="%s">false</bool>',
                                 "integer": '<integer name="%s">0</integer>',
                                 "string": '<string name="%s"></string>',
                                 "style": '<style name="%s"/>'}[kind] % name_)
        else:
            key = (rtype, os.path.splitext(fn)[0].split(".")[0])
            if key in defined:
                continue
            defined[key] = True
            os.makedirs(os.path.join(dst, rtype), exist_ok=True)
            body = {"color": '<selector xmlns:android="http://schemas.android.com/apk/res/android"/>',
                    "layout": '<View xmlns:android="http://schemas.android.com/apk/res/android"/>',
                    "anim": '<set xmlns:android="http://schemas.android.com/apk/res/android"/>',
                    "animator": '<set xmlns:android="http://schemas.android.com/apk/res/android"/>',
                    "interpolator": '<linearInterpolator xmlns:android="http://schemas.android.com/apk/res/android"/>',
                    }.get(rtype, '<shape xmlns:android="http://schemas.android.com/apk/res/android"/>')
            with open(os.path.join(dst, rtype, key[1] + ".xml"), "w", encoding="utf-8") as f:
                f.write('<?xml version="1.0" encoding="utf-8"?>\n' + body + "\n")
    if standins:
        os.makedirs(os.path.join(dst, "values"), exist_ok=True)
        with open(os.path.join(dst, "values", "standins_above_29.xml"), "w", encoding="utf-8") as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + "\n".join(standins) + "\n</resources>\n")


def resources(aars):
    res_dirs, packages = [], []
    macros = {}
    for name, dest in aars.items():
        for vf in glob.glob(os.path.join(dest, "res", "values*", "*.xml")):
            with open(vf, encoding="utf-8") as f:
                for m in MACRO.finditer(f.read()):
                    macros[m.group(1)] = m.group(2).strip()
    for name, dest in sorted(aars.items()):
        rtxt = os.path.join(dest, "R.txt")
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            packages.append(aar_package(dest))
        src = os.path.join(dest, "res")
        if os.path.isdir(src) and os.listdir(src):
            out = os.path.join(T, "aar-res", name)
            stamp = out + ".done"
            if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(dest + ".done"):
                rewrite_res(name, src, out, macros)
                open(stamp, "w").close()
            res_dirs.append(out)
    rdir = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(BASE, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
           "-S", os.path.join(BASE, "src/main/res")]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(BASE, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", rdir, "-F", os.path.join(T, "resources.ap_"),
            "--extra-packages", ":".join(sorted(set(packages) - {APP_PKG}))]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")
    for rjava in glob.glob(os.path.join(rdir, "**", "R.java"), recursive=True):
        with open(rjava, encoding="utf-8") as f:
            text = f.read()
        m = re.search(r'public static final int ColorStateListItem_lStar\s*=\s*(\d+);', text)
        if m and "ColorStateListItem_android_lStar" not in text:
            text = text.replace(m.group(0), m.group(0) +
                                "\n        public static final int ColorStateListItem_android_lStar = %s;" % m.group(1))
            with open(rjava, "w", encoding="utf-8") as f:
                f.write(text)


def copy_sources():
    with open(os.path.join(BASE, "build", "excluded.txt"), encoding="utf-8") as f:
        excluded = {l.strip() for l in f if l.strip() and not l.startswith("#")}
    src = os.path.join(BASE, "src", "main", "java")
    out = os.path.join(T, "generated-sources", "app")
    wanted = set()
    for root, _, files in os.walk(src):
        for fn in files:
            rel = os.path.relpath(os.path.join(root, fn), src)
            if rel in excluded or "src/main/java/" + rel in excluded:
                continue
            wanted.add(rel)
            target = os.path.join(out, rel)
            data = open(os.path.join(root, fn), "rb").read()
            if os.path.exists(target) and open(target, "rb").read() == data:
                continue
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, "wb") as f:
                f.write(data)
    for root, _, files in os.walk(out):
        for fn in files:
            rel = os.path.relpath(os.path.join(root, fn), out)
            if rel not in wanted:
                os.remove(os.path.join(root, fn))


if __name__ == "__main__":
    resources(unpack_aars())
    copy_sources()
