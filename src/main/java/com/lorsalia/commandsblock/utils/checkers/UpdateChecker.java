/*
 * Compares the plugin's version with the first line returned for a resource ID by the Spigot
 * legacy update endpoint and stores one of four results, all within the constructor. The fetch is
 * a blocking network read; if it fails, the result is NONE_RESULT. Getters then expose the
 * versions and result, and messageOutOfDated prints a fixed notice with the resource page link.
 */
package com.lorsalia.commandsblock.utils.checkers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class UpdateChecker{
	
    /**
     * NONE_RESULT means the fetch failed, OUT_DATED means the running version is older, UP_TO_DATE
     * means equal, and UANRELEASED means the running version is newer than the published one.
     */
    public enum UpdateCheckerResult{
        NONE_RESULT,
        OUT_DATED,
        UP_TO_DATE,
        UANRELEASED
    }
    
    private final JavaPlugin javaPlugin;
    private int resourceID;
    private URL resourceURL;

    private String currentVersion;
    private String lastVersion;
    
    private UpdateCheckerResult updateCheckerResult;

    public UpdateChecker(JavaPlugin javaPlugin, int resourceID){
        this.javaPlugin = javaPlugin;
        try{
            this.resourceID = resourceID;
            this.resourceURL = new URL("https://api.spigotmc.org/legacy/update.php?resource=" + resourceID);
        }catch (Exception e){
            // On this early return, currentVersion, lastVersion and the result all stay null.
            return;
        }

        this.currentVersion = javaPlugin.getDescription().getVersion();
        this.lastVersion = getLatestVersion();

        //If the latest version could not be fetched
        if (lastVersion == null){
            this.updateCheckerResult = UpdateCheckerResult.NONE_RESULT;
            return;
        }

        //Check result, number by number between the dots; what follows a number's digits is ignored
        String[] currentNumbers = this.currentVersion.replace("v", "").split("\\.");
        String[] lastNumbers = this.lastVersion.replace("v", "").split("\\.");
        // The loop stops at the first pair that differs, and a missing part counts as 0. Comparing
        // 1.2 with 1.10 gives 1 and 1, then 2 and 10, so the result is OUT_DATED. A part like
        // 3-beta reads as 3, and the leading "0" lets an empty part parse as 0.
        int currentVersion = 0;
        int lastVersion = 0;
        for (int i = 0; currentVersion == lastVersion && i < Math.max(currentNumbers.length, lastNumbers.length); i++) {
            currentVersion = i < currentNumbers.length ? Integer.parseInt("0" + currentNumbers[i].replaceAll("\\D.*", "")) : 0;
            lastVersion = i < lastNumbers.length ? Integer.parseInt("0" + lastNumbers[i].replaceAll("\\D.*", "")) : 0;
        }

        // Only the last pair compared decides the outcome, since earlier pairs were all equal.
        if(currentVersion < lastVersion){
            this.updateCheckerResult = UpdateCheckerResult.OUT_DATED;
        }
        else if(currentVersion == lastVersion){
            this.updateCheckerResult = UpdateCheckerResult.UP_TO_DATE;
        }else{
            this.updateCheckerResult = UpdateCheckerResult.UANRELEASED;
        }
    }
    

    /**
     * Returns the first line of the response body, or null on any exception; each call makes a new
     * network request.
     */
    public String getLatestVersion(){
        try{
            URLConnection urlConnection = resourceURL.openConnection();
            try(BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()))){
                return reader.readLine();
            }
        }catch (Exception e){
            return null;
        }
    }


    public int getResourceID() {
        return resourceID;
    }

    public String getResourceURL(){
        // This builds the public resource page link, not the API URL stored in resourceURL.
        return "https://www.spigotmc.org/resources/" + resourceID;
    }

    public String getCurrentVersion(){
        return currentVersion;
    }

    public String getLastVersion(){
        return lastVersion;
    }

    public UpdateCheckerResult getUpdateCheckerResult() {
    	return updateCheckerResult;
    }
       
    /**
     * Lines are sent one by one, with blank lines as spacers; the running version is read again
     * from the plugin description.
     */
    public void messageOutOfDated(CommandSender sender){
        List<String> message = new ArrayList<>();
        
        message.add("");
        message.add("§b[Acme_Shop] §fO plugin §b" + javaPlugin.getDescription().getName() + " §ftem uma nova atualização disponível.");
        message.add("");
        message.add("§b[Acme_Shop] §fVersão Utilizada: §b" + javaPlugin.getDescription().getVersion());
        message.add("§b[Acme_Shop] §fVersão Atual: §b" + lastVersion);
        message.add("");
        message.add("§b[Acme_Shop] §fCaso queira atualizar o plugin, entre neste link:");
        message.add("§b" + getResourceURL());
        message.add("");

        for(String line : message){
            sender.sendMessage(line);
        }
    }
}
