#!/bin/sh
# Builds the game, starts the community server stand-in, then the game in MicroEmulator's
# window at 240x320 (needs an X display).
set -e
cd "$(dirname "$0")"
mvn -q -DskipTests package
mvn -q dependency:build-classpath -Dmdep.includeScope=provided -Dmdep.outputFile=target/emulator.cp
java -cp target/classes unnamed.CommunityServer 18080 &
trap 'kill $!' EXIT
java -cp "$(cat target/emulator.cp):target/classes" org.microemu.app.Main \
  --device org/microemu/device/resizable/device.xml --resizableDevice 240 320 unnamed.Browser
