#!/bin/bash
# Stages the compiled sources: src/main/java less the files listed in not-compiling.txt (one path a line,
# relative to src/main/java; they don't compile yet), plus the stand-ins in stubs/.
# INCLUDE (optional, space-separated paths from that list) stages some listed files anyway, to try them;
# EXTRA_SRC (optional, space-separated folders) adds source folders that are being written, to try them.
# usage: stage-src.sh <basedir> <staging dir>
set -euo pipefail
B=$1; D=$2
rm -rf "$D"; mkdir -p "$D"
cp -a "$B/src/main/java/." "$B/stubs/." "$D/"
for x in ${EXTRA_SRC:-}; do cp -a "$x/." "$D/"; done
{ grep -v '^\s*\(#\|$\)' "$B/not-compiling.txt" || true; } | while read -r f; do
  case " ${INCLUDE:-} " in *" $f "*) ;; *) rm -f "$D/$f" ;; esac
done
