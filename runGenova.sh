#!/bin/sh
# Starts GENOVA from the built jar; builds it first when it is missing (needs a display).
cd "$(dirname "$0")" || exit 1
[ -f target/genova.jar ] || mvn -B -q -DskipTests package || exit 1
exec java -jar target/genova.jar "$@"
