#!/bin/bash
# The README's test command: starts the stand-in network of stubs/lab, runs the Maven build and
# tests (surefire forks the test JVM inside the lab's network namespace), and stops the lab again.
here=$(cd "$(dirname "$0")" && pwd)
"$here/start.sh" || { "$here/stop.sh"; exit 1; }
trap '"$here/stop.sh"' EXIT
cd "$here/../.." && mvn -B test "$@"
