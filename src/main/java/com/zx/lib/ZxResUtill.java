/*
 * Manages the game's resource files on external storage. initResStaticData fills the static roots
 * from native calls, and must run before readGameVersionFromFile and saveGameVersionToFile, which
 * build the "config" path from mSdAppResRoot. The version is stored in that file as one 4-byte
 * big-endian int. copyResToSdCard mirrors an asset file or asset directory tree onto external
 * storage, and deleteDir and deleteFile recurse into each other to remove a tree. The other
 * helpers check the mount state and free space, and turn an external-storage path back into an
 * asset path.
 */
package com.zx.lib;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.StatFs;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ZxResUtill {
	public static int mGameVersion;//game version
	/**
	 * Placed after the storage root and a "/" and directly before "config" with no separator, so
	 * it acts as a path prefix.
	 */
	public static String mSdAppResRoot;//外部存储sd卡上资源地址
	public static String mSdAppRoot;//外部存储数据地址


	
	/**
	 * Each value is read again from the native side on every call, so a later call overwrites
	 * earlier values.
	 */
	public static void initResStaticData() {
		mGameVersion = GLThread.nativeGameVersion();
		mSdAppResRoot = GLThread.nativeFileRootExt("xy_sy");
		mSdAppRoot = GLThread.nativeFileAppRootExt("xy_sy");
	}

	public static final String assetResFilePath = "res.jar";//assets里res资源.jar包
	public static final String sSdcardPath = Environment.getExternalStorageDirectory().getPath();//外部存储根目录
	/**
	 * Returns -1 both when the file is absent and when reading fails. A file shorter than 4 bytes
	 * makes readInt throw, which leaves the -1 in place.
	 */
	public static int readGameVersionFromFile()
	{
		int oldGameVersion = -1;
	    FileInputStream file = null; 
	    DataInputStream data = null;
	    try {
	    	// With mSdAppResRoot still unset, string concatenation puts the text "null" into the
	    	// path.
	    	File f = new File( sSdcardPath+"/"+mSdAppResRoot+"config");
	    	if(!f.exists())
	    	{
	    		return -1;
	    	}
	        file  = new FileInputStream(f);  
	        data = new DataInputStream(file);
	        oldGameVersion = data.readInt();
	    } catch (Exception e) {
	        e.printStackTrace();
	    }finally
	    {
	        try {
	            if (file != null) file.close();
	            if (data != null) data.close();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	    return oldGameVersion;
	}
	
	/**
	 * FileOutputStream truncates any existing file, so the file ends up holding just this int.
	 * Failures, such as a missing parent directory, are only printed.
	 */
	public static void saveGameVersionToFile(int gameVersion)
	{
	    FileOutputStream file = null; 
	    DataOutputStream data = null;
	    try {
	        file  = new FileOutputStream( new File( sSdcardPath+"/"+mSdAppResRoot+"config"));  
	        data = new DataOutputStream(file);
	        data.writeInt(gameVersion);
	    } catch (Exception e) {
	        e.printStackTrace();
	    }finally
	    {
	        try {
	            if (file != null) file.close();
	            if (data != null) data.close();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	}

    public static boolean isSpaceEnough()
	{
       File fd = new File(sSdcardPath);
       StatFs stats = new StatFs(fd.getPath());
       // Four blocks are held back as a reserve. For example, 10,000 available blocks of 4096
       // bytes gives 9,996 × 4096 = 40,943,616 bytes; the 4L keeps the arithmetic in long.
       long freeSpace = (stats.getAvailableBlocks() - 4L) * stats.getBlockSize();
       // 20×1024×1024 = 20,971,520 bytes, so the example above returns true.
       return  freeSpace > 20*1024*1024;//freeSpace大于20M
	}
	
	public static boolean isHaveSdCard()
	{
		   String sdStatus = Environment.getExternalStorageState();//Phone State
		   if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {  // SD not mounted
			   return false;
		   } else {// SD available
			   return true;
		   }
	}
	
	public static String sdcardPath2AssetPath(final String sdcardPath) // xy_sy/3333
	{
		String appRoot = GLThread.nativeFileAppRootExt("xy_sy");
		String sdcardRoot = Environment.getExternalStorageDirectory().getPath();
		// Unlike the other paths here, appRoot is joined to the storage root without a "/".
		// replace removes every occurrence, not only a leading one, and input without that text
		// comes back unchanged.
		return sdcardPath.replace(sdcardRoot+appRoot+"/", "");//替换路径资源到assets路径
	}
	/**
	 * sdcardPath is relative to external storage. An assetPath that cannot be opened as a file is
	 * treated as a directory and copied entry by entry, recursively. When copying an opened file
	 * fails, the streams are closed, the partial file is deleted and the error is printed.
	 */
	public static void copyResToSdCard(Context activity,final String assetPath, final String sdcardPath) { 
		try {
			AssetManager assetManager = activity.getAssets();
			File f = new File( sSdcardPath+"/"+sdcardPath);
			InputStream myInput = null;
			FileOutputStream myOutput = null;
			try { 
				// Parents are created first, because FileOutputStream cannot create missing
				// directories.
				if((f.getParentFile() != null)&&(!f.getParentFile().exists()))
				{
					f.getParentFile().mkdirs();
				}
				// Opening a directory as a file throws IOException here, before myInput is
				// assigned; that null is what sends control to the directory branch below.
				myInput = assetManager.open(assetPath);
				myOutput = new FileOutputStream(sSdcardPath+"/"+ sdcardPath);
				byte[] buffer = new byte[1024];
				int length;
				while ((length = myInput.read(buffer)) != -1) {
					myOutput.write(buffer, 0, length);
				}

				// Close the streams
				myInput.close();
				myOutput.close();
			} catch (IOException e) {
					// A non-null myInput means a real file was opened, so the failure happened
					// mid-copy.
					if (myInput != null) {
						// assetPath is a file and copying it failed
						myInput.close();
						if (myOutput != null) myOutput.close();
						f.delete();
						// The rethrown exception reaches the outer catch, which only prints it.
						throw e;
					}
					// assetPath is a directory: copy its entries recursively
					String files[] = assetManager.list(assetPath);

					// An empty listing copies nothing. Each entry recurses with both paths
					// extended by the same name, so the tree shape is kept.
					for (int i = 0; i < files.length; i++)
					{
							copyResToSdCard( activity ,assetPath + "/" + files[i], sdcardPath + "/" + files[i]);
					}

			} 

		}catch (IOException e) 
		{ 
			e.printStackTrace(); 
		}
	}
	/**
	 * Always returns true, whatever the individual deletes report. A null listing is skipped
	 * rather than dereferenced.
	 */
	public static boolean deleteDir(File dir) { 
		if (dir.isDirectory()) {    
			File[] children = dir.listFiles(); 
			for ( int i= 0; children!=null &&i <children.length ; i++) {   
				if (children[i].isDirectory()) {            
					deleteDir(children[i]);    
				}  
				else if(children[i].isFile())
				{
					deleteFile(children[i]);    
				}
			}  
		}
		// Runs after the children are removed, because File.delete fails on a non-empty directory.
		dir.delete();    
		return  true; 
	}

	/**
	 * 删除文件或目录
	 * @param f
	 * @return
	 */
	public static boolean deleteFile(File f){
		// A path that does not exist is neither a file nor a directory, so nothing happens and
		// true is still returned.
		if(f.isFile()){
			f.delete();
		}else if (f.isDirectory()) {
			deleteDir(f);
		}
		return true;
	}
}
