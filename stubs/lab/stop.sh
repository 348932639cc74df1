#!/bin/bash
# Stops the stand-in network of stubs/lab (run as root): stops the device shells (shell/shells.sh), kills the snmpd agents that start.sh started,
# by their pid files (their passpersist.pl helpers end with them on EOF), then deletes the namespace "netprober".
# Safe to run when nothing is running.
set -u
LAB=$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)
NS=netprober
RUN=$LAB/run

ours() { [[ $1 =~ ^[0-9]+$ ]] && tr '\0' ' ' 2>/dev/null <"/proc/$1/cmdline" | grep -qF -- "-c $RUN/"; }

bash "$LAB/shell/shells.sh" stop

for pf in "$RUN"/*/snmpd.pid "$RUN"/*/started.pid; do
  [ -f "$pf" ] || continue
  pid=$(tr -dc 0-9 <"$pf")
  if ours "$pid"; then
    kill "$pid"
    for _ in $(seq 1 50); do ours "$pid" || break; sleep 0.1; done
    ours "$pid" && kill -9 "$pid"
  fi
  rm -f "$pf"
done

if ip netns list | grep -qw "^$NS"; then
  ip netns del "$NS" || { echo "lab stop: cannot delete namespace $NS" >&2; exit 1; }
fi
exit 0
