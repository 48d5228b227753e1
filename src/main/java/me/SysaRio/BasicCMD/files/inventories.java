/*
 * Adds nothing to AbstractFile; it only forwards the plugin and file name to its constructor.
 */
package me.SysaRio.BasicCMD.files;

import me.SysaRio.BasicCMD.BasicCmd;

public class inventories extends AbstractFile {
	
	
	public inventories(BasicCmd main, String fileName) {
		super(main, fileName);
	}
}
