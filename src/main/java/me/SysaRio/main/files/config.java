/*
 * Reads and writes the plugin's YAML settings: the death chest flag, the mute flag, the custom join
 * message toggle and its text. saveCfg reloads the file, sets these keys plus two explanatory
 * entries, and saves. The getters read cfgfile as it was last loaded or set, so a load or save must
 * run before them.
 */
package me.SysaRio.main.files;

import java.io.IOException;

import me.SysaRio.main.BasicCmd;

import org.bukkit.configuration.file.YamlConfiguration;

public class config extends AbstractFile{

	public config(BasicCmd main, String fileName) {
		super(main, fileName);

	}

	public void saveCfg(boolean toggledc, boolean tJoinMessage, boolean isMuted, String JoinMessage){
		cfgfile = YamlConfiguration.loadConfiguration(file);

		cfgfile.set("DeathchestsEnabled", toggledc);
		cfgfile.set("MuteChat", isMuted);
		cfgfile.set("EnableCustomJoinMessage", tJoinMessage);
		cfgfile.set("CustomJoinMessage", JoinMessage);
		cfgfile.set("HowTheCustomJoinMessageWorks", "Prefix + PlayerName + custom join message");
		cfgfile.set("Example", "[BasicCMD] ExamplePlayer joined the game!");
		
		try
		{
			cfgfile.save(file);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	public void loadCfg(){
		  cfgfile = YamlConfiguration.loadConfiguration(file);
		  cfgfile.getBoolean("DeathchestsEnabled");
		  cfgfile.getBoolean("EnableCustomJoinMessage");
		  cfgfile.getBoolean("MuteChat");
		  cfgfile.getString("CustomJoinMessage");
		  
		  
		 }
	
	
	public boolean getDcState(){
		return cfgfile.getBoolean("DeathchestsEnabled");
	}
	
	public void saveDcState(boolean toggledc){
		cfgfile.set("DeathchestsEnabled", toggledc);
		save();
	}
	
	public boolean getJMState(){
		return cfgfile.getBoolean("EnableCustomJoinMessage");
	}
	
	
	public String getJoinMessage(){
		return cfgfile.getString("CustomJoinMessage");
	}
	
	public boolean getMuteState(){
		return cfgfile.getBoolean("MuteChat");
	}
	
	/**
	 * Changes only MuteChat in memory, then writes the whole config back. An IOException is
	 * printed, not rethrown, so the new state then lives in memory only.
	 */
	public void saveMuteState(boolean isMuted){
	    cfgfile.set("MuteChat", isMuted);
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
