/*
 * Gives the app one identifier that stays the same across calls and across app restarts. id()
 * caches it in sID and, on the first call, creates a folder on external storage. It then creates
 * the id file there with a random UUID if the file is missing, and reads the file back. Any
 * failure is swallowed, so sID stays empty and the next call tries again.
 */
package cylario;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallittledotCfi {
    private static final String INSTALLATION = "installittledotconfig";
    private static String sID = "";
     
 
    public synchronized static  String id() {
        // The synchronized method and this guard make the file work happen only until a read
        // succeeds. Later calls return the cached value.
        if (sID == "" ) {
            try{
                // 去组装文件保存路径     需要去获取系统的相关权限
                File sdCardDir = new File(Environment.getExternalStorageDirectory()+File.separator+"Config"+ File.separator+"ld");
                if(!sdCardDir.exists() || !sdCardDir.isDirectory()) //目录不存在，或者不是文件目录
                    sdCardDir.mkdirs();        //自动建立目录
                
                File installation = new File(Environment.getExternalStorageDirectory()+File.separator+"Config"+ File.separator + "ld"+ File.separator, INSTALLATION);
                // The file is only written when it is absent, so an existing id, even one written
                // by an earlier install, is reused rather than replaced.
                if (!installation.exists()) {
                    writeInstallationFile(installation);
                }
                sID = readInstallationFile(installation);
            }catch(Throwable e){
            }
        }
        return sID;
    }
 
    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        // Reads the whole file into a buffer sized to its length and decodes it with the platform
        // default charset.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }
 
    private static void writeInstallationFile(File installation) throws IOException {
        String id = UUID.randomUUID().toString();
        try (FileOutputStream out = new FileOutputStream(installation)) {
            out.write(id.getBytes());
        } catch (IOException e) {
            // Removes a partly written file so that the next id() call generates a fresh UUID
            // instead of reading a truncated one.
            installation.delete();
            throw e;
        }
    }
}
