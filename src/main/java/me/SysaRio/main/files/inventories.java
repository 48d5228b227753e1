/*
 * Adds nothing to AbstractFile; it only forwards the plugin and file name to its constructor.
 */
package me.SysaRio.main.files;

import me.SysaRio.main.BasicCmd;

public class inventories extends AbstractFile {
	
	
	public inventories(BasicCmd main, String fileName) {
		super(main, fileName);
	}
}
