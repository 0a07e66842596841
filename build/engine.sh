#!/usr/bin/env bash
# Build step (called by prepare.sh): compiles the vehicle engine's stand-in, stubs/engine/*.c,
# with gcc into $OUT/native: libloader.so (the engine, JNI natives found by name) and an empty
# libc++_shared.so, the two libraries DiagnoseService loads by name. Tests find them through
# -Djava.library.path=${build.dir}/native (surefire's argLine). Plain C: builds on x86 and Arm.
set -euo pipefail
ROOT=$(cd "$(dirname "$0")/.." && pwd)
OUT=${1:-$ROOT/target}
if [ -z "${JAVA_HOME:-}" ] || [ ! -f "$JAVA_HOME/include/jni.h" ]; then
  JAVA_HOME=$(java -XshowSettings:properties -version 2>&1 | sed -n 's/^ *java.home = //p')
fi
INC="$JAVA_HOME/include"
mkdir -p "$OUT/native"
gcc -shared -fPIC -O2 -I"$INC" -I"$INC/linux" -o "$OUT/native/libloader.so" $(ls "$ROOT"/stubs/engine/*.c | grep -v /cxx_shared.c) -lpthread
gcc -shared -fPIC -O2 -o "$OUT/native/libc++_shared.so" "$ROOT/stubs/engine/cxx_shared.c"
