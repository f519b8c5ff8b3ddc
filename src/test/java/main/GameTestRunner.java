package main;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric never loads javax.* classes into its sandbox, so the game's J2ME layer
 * (javax.microedition.lcdui, over android.graphics) would see the host's android classes
 * instead of the sandbox's. This runner has the sandbox load javax.microedition too.
 */
public class GameTestRunner extends RobolectricTestRunner {
	/**
	 * JUnit calls this constructor reflectively with the test class, so it must stay public and
	 * take exactly this argument.
	 */
	public GameTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// The Builder copies every setting of the default configuration, so only shouldAcquire
		// below differs from Robolectric's own.
		InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(
				super.createClassLoaderConfig(method));
		return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods,
				b.instrumentedPackages, b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire,
				b.classesToNotInstrument, b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
			@Override
			public boolean shouldAcquire(String name) {
				// This check goes first because the default rule refuses every javax.* name; all
				// other names keep the default decision.
				return name.startsWith("javax.microedition.") || super.shouldAcquire(name);
			}
		};
	}
}
