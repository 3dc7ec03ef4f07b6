/*
 * beforeTest calls server() ahead of Robolectric's own setup, and SdkTestBase calls it again. Only
 * the first call starts the server and installs the https redirect to its port; synchronized keeps
 * two callers from starting two servers.
 */
package testsupport;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import standin.server.BackendServer;
import standin.server.LocalHttps;

/**
 * Robolectric runner that starts the back-end stand-in once per JVM and points the code's https
 * hosts at it before the app (SWApplication) is created. The stand-in's classes are shared with
 * the sandbox, so tests reach the same server.
 */
public class SdkTestRunner extends RobolectricTestRunner {

    public static BackendServer server;

    public SdkTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start();
            LocalHttps.install(server.port());
        }
        return server;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // These entries make the sandbox class loader delegate to the outer loader instead of
        // loading its own copies, so this class's static server field is one field for every
        // sandbox.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin.server")
                .doNotAcquireClass(SdkTestRunner.class.getName())
                .build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        server();
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
