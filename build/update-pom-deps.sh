#!/bin/bash
# Rewrites the block between <!-- BEGIN android-deps --> and <!-- END android-deps --> in pom.xml
# with the flat AndroidX list that resolve-android-deps.py prints for the given g:a:v roots.
# Usage: build/update-pom-deps.sh g:a:v [g:a:v ...]
set -euo pipefail
cd "$(dirname "$0")/.."
deps=$(mktemp)
trap 'rm -f "$deps"' EXIT
python3 build/resolve-android-deps.py "$@" > "$deps"
python3 - "$deps" <<'PY'
import re, sys
block = open(sys.argv[1]).read()
pom = open("pom.xml").read()
pat = re.compile(r"(<!-- BEGIN android-deps -->\n).*?(\s*<!-- END android-deps -->)", re.S)
if not pat.search(pom):
    sys.exit("pom.xml has no BEGIN/END android-deps markers")
open("pom.xml", "w").write(pat.sub(lambda m: m.group(1) + block.rstrip("\n") + m.group(2), pom, count=1))
print(f"{block.count('<dependency>')} android deps written to pom.xml", file=sys.stderr)
PY
