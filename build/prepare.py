#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Unzips each AAR that maven-dependency-plugin copied to target/aars, and puts its classes
   (classes.jar, libs/*.jar) into target/classes, or target/test-classes for the test-only ones.
2. Copies each AAR's res/ with the rewrites that Debian's aapt v1 needs (README, "Build"), and
   links src/main/res with them against Debian's framework-res.apk: R.java for the app and every
   library package, and the resource APK that Robolectric reads.
3. Copies src/main/java to target/app-src, leaving out the paths listed in build/left-out.txt.
4. Writes Robolectric's test_config.properties.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
TEST_ONLY = ("androidx.test.", "androidx.test.espresso.")


def unzip_jar(jar, dest, record):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith("/"):
                continue
            if not n.startswith("META-INF/") or n.endswith(".kotlin_module"):
                z.extract(n, dest)
                record.write(os.path.join(dest, n) + "\n")


def remove_stale_classes():
    """Deletes what an earlier build compiled into target/classes and target/test-classes, so
    that a file taken out of the build can't be found through its old class files."""
    listing = os.path.join(T, "aar-files.txt")
    keep = set(open(listing).read().splitlines()) if os.path.exists(listing) else set()
    for top in ("classes", "test-classes"):
        for dirpath, _, files in os.walk(os.path.join(T, top)):
            for f in files:
                p = os.path.join(dirpath, f)
                if p not in keep:
                    os.remove(p)


def unpack_aars():
    out = []
    for aar in sorted(glob.glob(os.path.join(T, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        d = os.path.join(T, "aar", name)
        stamp = os.path.join(d, ".done")
        if not os.path.exists(stamp):
            shutil.rmtree(d, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(d)
            dest = os.path.join(T, "test-classes" if name.startswith(TEST_ONLY) else "classes")
            with open(os.path.join(T, "aar-files.txt"), "a") as record:
                for jar in [os.path.join(d, "classes.jar")] + glob.glob(os.path.join(d, "libs", "*.jar")):
                    if os.path.exists(jar):
                        unzip_jar(jar, dest, record)
            open(stamp, "w").close()
        out.append(d)
    return out


def package_of(aar_dir):
    with open(os.path.join(aar_dir, "AndroidManifest.xml"), encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def macros(res):
    found = {}
    for f in glob.glob(os.path.join(res, "values*", "*.xml")):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            found[m.group(1)] = m.group(2).strip()
    return found


def rewrite_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+)</dimen>',
                  r'<item type="dimen" format="float" name="\1">\2</item>', text)
    text = re.sub(r'\s*<item name="android:lStar"[^>]*>[^<]*</item>', "", text)
    text = re.sub(r'\s*<attr name="android:lStar"[^>]*/>', "", text)

    def dedupe(m):
        seen = set()
        def keep(a):
            n = a.group(1)
            if n in seen:
                return ""
            seen.add(n)
            return a.group(0)
        return re.sub(r'<attr name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', keep, m.group(0), flags=re.S)
    return re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, text, flags=re.S)


def copy_res(aar_dir, dest):
    res = os.path.join(aar_dir, "res")
    mac = macros(res)
    for sub in os.listdir(res):
        if re.search(r"-v3\d", sub):
            continue
        for f in os.listdir(os.path.join(res, sub)):
            src = os.path.join(res, sub, f)
            dst = os.path.join(dest, sub, f)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            if not f.endswith(".xml"):
                shutil.copyfile(src, dst)
                continue
            text = open(src, encoding="utf-8").read()
            for k, v in mac.items():
                text = text.replace("@macro/" + k, v)
            if sub.startswith("values"):
                text = rewrite_values(text)
            else:
                text = text.replace('"@id/', '"@+id/')
                text = re.sub(r'\s*android:lStar="[^"]*"', "", text)
                text = re.sub(r'\s*app:lStar="[^"]*"', "", text)
            with open(dst, "w", encoding="utf-8") as out:
                out.write(text)


def link_resources(aars):
    overlays, packages = [], []
    for d in aars:
        if os.path.isdir(os.path.join(d, "res")) and os.listdir(os.path.join(d, "res")):
            dest = os.path.join(d, "res-aapt")
            if not os.path.exists(dest + ".done"):
                shutil.rmtree(dest, ignore_errors=True)
                copy_res(d, dest)
                open(dest + ".done", "w").close()
            overlays.append(dest)
        if os.path.exists(os.path.join(d, "R.txt")) or os.path.isdir(os.path.join(d, "res")):
            pkg = package_of(d)
            if pkg not in packages and pkg != "com.ralrenor":
                packages.append(pkg)
    rdir = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    os.makedirs(os.path.join(T, "res-apk"), exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
           "-S", os.path.join(ROOT, "src/main/res")]
    for o in overlays:
        cmd += ["-S", o]
    if os.path.isdir(os.path.join(ROOT, "src/main/assets")):
        cmd += ["-A", os.path.join(ROOT, "src/main/assets")]
    cmd += ["-I", FRAMEWORK, "-J", rdir, "-F", os.path.join(T, "res-apk", "resources.ap_")]
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write("\n".join(l for l in (r.stdout + r.stderr).splitlines()
                                    if l.strip() and "(skipping" not in l) + "\n")
        sys.exit("aapt failed")
    # androidx.core's code names <Styleable>_android_lStar, which the android:lStar removal dropped:
    # it reads the app's own lStar attribute instead.
    for java in glob.glob(os.path.join(rdir, "**", "R.java"), recursive=True):
        text = open(java, encoding="utf-8").read()
        add = re.sub(r"(\s+public static (?:final )?int )(\w+)_lStar(\s*=\s*\w+;)",
                     lambda m: m.group(0) + m.group(1) + m.group(2) + "_android_lStar" + m.group(3), text)
        if add != text:
            open(java, "w", encoding="utf-8").write(add)


def copy_sources():
    left_out = set()
    lst = os.path.join(ROOT, "build", "left-out.txt")
    if os.path.exists(lst):
        for line in open(lst, encoding="utf-8"):
            line = line.split("#", 1)[0].strip()
            if line:
                left_out.add(line)
    src = os.path.join(ROOT, "src/main/java")
    dest = os.path.join(T, "app-src")
    shutil.rmtree(dest, ignore_errors=True)
    for dirpath, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), src)
            if "src/main/java/" + rel in left_out:
                continue
            os.makedirs(os.path.join(dest, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(src, rel), os.path.join(dest, rel))


def test_config():
    d = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src/main/AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(T, "res-apk", "resources.ap_"))
        f.write("android_custom_package=com.ralrenor\n")


if __name__ == "__main__":
    remove_stale_classes()
    aars = unpack_aars()
    link_resources(aars)
    copy_sources()
    test_config()
