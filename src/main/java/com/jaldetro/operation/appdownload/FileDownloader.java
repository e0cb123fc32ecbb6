package com.jaldetro.operation.appdownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * File download.
 */
public final class FileDownloader {
	
    /**
     * Saves the content at the given url to the file, unless the file already exists.
     * 
     * @param url source address
     * @param file target file, including its name
     * @return whether the file exists or the downloaded size equals the content length
     */
    public static boolean download(String url, File file) {
    	InputStream inputStream = null;
    	FileOutputStream outputStream = null;
       
    	// An existing file returns true without any network access or size check.
    	if(!file.exists()){
	 		long size = 0;  
	        long filesize = 0;  
	        try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();  
				// Connecting gives up after 5000 ms.
				connection.setConnectTimeout(5000);
		        
		        // This is -1 when the length is unknown or too large for an int. In that case the
		        // size check below always fails.
		        filesize = connection.getContentLength();
		        
		        inputStream = connection.getInputStream(); 
		        outputStream = new FileOutputStream(file);
	           
		        byte[] buffer = new byte[1024]; 
		        int len = 0;                          
		       	while((len = inputStream.read(buffer))> 0){  
		       		outputStream.write(buffer, 0, len);
		       		size =size + len;  
		       	}  
		       	outputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
                // The partial file is deleted so that a later call does not treat it as complete.
                if (file.exists()) {
                    file.delete();
                }
                return false;
            }finally {
		        try {  
		        	if (outputStream != null) {
		        		outputStream.close();  
		        	}
		       		if (inputStream != null) {
		       			inputStream.close(); 
		       		}
		        } catch (IOException e) {  
		       		e.printStackTrace();
		        }  
            }
	   	    // Example: a content length of 2048 with 2048 bytes written gives true. On a mismatch
	   	    // the file is kept and false is returned; loadBitmap then deletes it.
	   	    return (filesize==size);
    	}
        
        return true;
    }
}
