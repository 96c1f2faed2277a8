#!/usr/bin/env python3
"""Rewrite aapt2-only syntax in a res/ dir, in place, so aapt 1 accepts it (RECIPE gotchas A1-A5).
Usage: sanitize-res.py RES_DIR"""
import glob, os, re, sys

res = sys.argv[1]
files = {p: open(p, encoding="utf-8").read() for p in glob.glob(os.path.join(res, "*", "*.xml"))}

# A2: <macro name="x">value</macro> -> expand every @macro/x, then drop the macros
MACRO = re.compile(r'\s*<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
macros = {}
for text in files.values():
    macros.update((m.group(1), m.group(2).strip()) for m in MACRO.finditer(text))
def expand(text):
    for _ in range(10):  # macros may name other macros
        new = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text

for path, text in files.items():
    new = MACRO.sub("", text) if macros else text
    new = expand(new)
    # A1: <id name="x"/> -> <item name="x" type="id"/>
    new = re.sub(r'<id(\s+name="[^"]+")\s*(?:/>|>\s*</id>)', r'<item\1 type="id"/>', new)
    # A3: no format= on android: attrs (inside declare-styleable)
    new = re.sub(r'<attr\b[^>]*\bname="android:[^>]*>',
                 lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), new)
    # A4: aapt 1 cannot resolve forward @id/ references
    new = new.replace('"@id/', '"@+id/')
    # A5: fraction dimens (30%) -> <item type="dimen" format="fraction">
    new = re.sub(r'<dimen(\s+name="[^"]+")\s*>(\s*-?[\d.]+%p?\s*)</dimen>',
                 r'<item\1 type="dimen" format="fraction">\2</item>', new)
    if new != text:
        open(path, "w", encoding="utf-8").write(new)
