#!/usr/bin/env bash
# Starts the app here: builds it, then runs the stand-in shop server and the TV stand-in (stub.Remote
# under Robolectric) at the manifest's launcher activity. Remote keys are read from standard input;
# ACTIVITY=<class name> starts that activity instead, as `am start` would; EXTRAS="KEY=VALUE ..."
# gives it string extras; NETWORK=off|wifi|ethernet starts the TV on that network (ethernet by default).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -DskipTests test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/classpath.txt
exec java -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" \
	-Drobolectric.usePreinstrumentedJars=false \
	-Djdk.net.hosts.file=stubs/hosts \
	-Djavax.net.ssl.trustStore=target/shop-server.jks -Dshop.keystore=target/shop-server.jks \
	${ACTIVITY:+-Ddevice.activity=$ACTIVITY} ${NETWORK:+-Ddevice.network=$NETWORK} $(for e in ${EXTRAS:-}; do printf ' -Ddevice.extra.%s' "$e"; done) \
	org.junit.runner.JUnitCore stub.Remote
