/*
 * Filename filter accepting names that end in ".cr"; the directory is not consulted and the match
 * is case-sensitive.
 */
package unnamed;

import com.cyvovo.tv.utils.CrashHandler;

import java.io.File;
import java.io.FilenameFilter;

public class CrashFileFilter implements FilenameFilter {

	final CrashHandler handler;
	public CrashFileFilter(final CrashHandler handler) {
		this.handler = handler;
	}
	@Override
	public boolean accept(File dir, String name) {
		return name.endsWith(".cr");
	}

}
