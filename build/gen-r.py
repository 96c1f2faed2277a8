#!/usr/bin/env python3
"""Write R.java files from aapt's merged R.txt: every app package gets all symbols, every library
package only the symbols of its own R.txt (with the merged ids). Fields are public static final.
Usage: gen-r.py MERGED_R_TXT OUT_DIR APP_PKG[,APP_PKG...] [LIB_PKG=LIB_R_TXT ...]"""
import collections, os, sys

def read(path):  # -> {(type, name): (java_type, value)}
    syms = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            syms[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return syms

merged_txt, out, apps, libs = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4:]
merged = read(merged_txt)
known = set(merged)
wanted = {p: known for p in apps.split(",") if p}
for arg in libs:
    pkg, txt = arg.split("=", 1)
    names = set(read(txt))
    missing = names - known
    if missing:
        print(f"gen-r: {len(missing)} symbols of {pkg} ({txt.split('/')[-2]}) are not in the merged table; left out",
              file=sys.stderr)
    wanted.setdefault(pkg, set()).update(names & known)

for pkg, keys in wanted.items():
    by_type = collections.defaultdict(list)
    for key in sorted(keys):
        by_type[key[0]].append(key)
    lines = [f"package {pkg};", "", "public final class R {", "    private R() {}"]
    for t in sorted(by_type):
        lines.append(f"    public static final class {t} {{")
        lines.append(f"        private {t}() {{}}")
        for key in by_type[t]:
            jtype, value = merged[key]
            lines.append(f"        public static final {jtype} {key[1]} = {value};")
        lines.append("    }")
    lines.append("}")
    d = os.path.join(out, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")
