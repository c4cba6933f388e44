#!/usr/bin/env python3
"""Build steps run by Maven.
unpack LIBS_TARGET: unpacks the AARs that dependency:copy-dependencies put in LIBS_TARGET/aar,
  their classes into LIBS_TARGET/classes (the android-libs jar) and the rest beside them.
resources ROOT APP_TARGET: compiles the app's and every library's resources with Debian's aapt
  into R classes and a resources apk, and writes the file through which Robolectric finds that
  apk and the manifest."""
import glob
import os
import re
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.brameno.scp096.wallpaper"


def rewrite(path, rules):
    with open(path, encoding="utf-8") as f:
        text = f.read()
    new = text
    for pattern, replacement in rules:
        new = re.sub(pattern, replacement, new)
    if new != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(new)


def unpack(aar, into, classes):
    with zipfile.ZipFile(aar) as z:
        z.extractall(into)
    for jar in [os.path.join(into, "classes.jar")] + glob.glob(os.path.join(into, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                # Kotlin finds top-level functions through META-INF/*.kotlin_module.
                z.extractall(classes, [n for n in z.namelist()
                                       if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
    # aapt 1 reads neither of these forms, which newer library resources use.
    for xml in glob.glob(os.path.join(into, "res", "values*", "*.xml")):
        rewrite(xml, [(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>'),
                      (r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1"),
                      (r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1")])
    for xml in glob.glob(os.path.join(into, "res", "layout*", "*.xml")):
        rewrite(xml, [(r'"@id/', '"@+id/')])


def unpack_all(target):
    for aar in sorted(glob.glob(os.path.join(target, "aar", "*.aar"))):
        into = os.path.join(target, "aar-unpacked", os.path.basename(aar)[:-4])
        if not os.path.isdir(into):
            unpack(aar, into, os.path.join(target, "classes"))


def resources(root, target):
    manifest = os.path.join(root, "src/main/AndroidManifest.xml")
    res_dirs, packages = [], []
    for into in sorted(glob.glob(os.path.join(root, "android-libs", "target", "aar-unpacked", "*"))):
        if os.path.isdir(os.path.join(into, "res")) and os.listdir(os.path.join(into, "res")):
            res_dirs.append(os.path.join(into, "res"))
        r_txt = os.path.join(into, "R.txt")
        if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            with open(os.path.join(into, "AndroidManifest.xml"), encoding="utf-8") as f:
                package = re.search(r'package="([^"]+)"', f.read()).group(1)
            if package not in packages and package != APP_PACKAGE:
                packages.append(package)
    r_dir = os.path.join(target, "generated-sources", "r")
    os.makedirs(r_dir, exist_ok=True)
    apk = os.path.join(target, "resources.ap_")
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", manifest, "-I", FRAMEWORK, "-S", os.path.join(root, "src/main/res")]
    for res in res_dirs:
        command += ["-S", res]
    command += ["--extra-packages", ":".join(packages), "-J", r_dir, "-F", apk]
    subprocess.run(command, check=True)
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write(f"android_merged_manifest={manifest}\nandroid_resource_apk={apk}\n"
                f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    if sys.argv[1] == "unpack":
        unpack_all(os.path.abspath(sys.argv[2]))
    else:
        resources(os.path.abspath(sys.argv[2]), os.path.abspath(sys.argv[3]))
