/*
 * Base of the plugin's YAML files: file is the file of that name in the plugin's data folder and
 * cfgfile its contents; load reads the file, save writes cfgfile back and prints an IOException.
 */
package me.SysaRio.main.files;

import java.io.File;
import java.io.IOException;

import me.SysaRio.main.BasicCmd;

import org.bukkit.configuration.file.YamlConfiguration;

public abstract class AbstractFile {

	protected File file;
	protected YamlConfiguration cfgfile;

	public AbstractFile(BasicCmd main, String fileName) {
		file = new File(main.getDataFolder(), fileName);
	}

	public void load(){
		cfgfile = YamlConfiguration.loadConfiguration(file);
	}

	public void save(){
		try
		{
			cfgfile.save(file);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
