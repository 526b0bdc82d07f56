#!/bin/sh
# Builds the scan-engine stand-in (core.c) into <out>/libcore.so for this machine, with the JNI
# headers of the JDK at <java.home>. Run by Maven (pom.xml, process-classes).
set -e
out="$2"
mkdir -p "$out"
exec gcc -shared -fPIC -O2 -pthread -I"$1/include" -I"$1/include/linux" \
  -o "$out/libcore.so" "$(dirname "$0")/core.c"
