package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public abstract class FileDownloadCallback extends HttpCallback<File> {

    private String saveDir;
    private String fileName;

    public FileDownloadCallback(String saveDir, String fileName) {
        this.saveDir = saveDir;
        this.fileName = fileName;
    }

    @Override
    public File parseResponse(Response response, int id) throws Exception {
        return downloadToFile(response,id);
    }

    public File downloadToFile(Response response, int id) throws IOException {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;

        try {
            byte[] buf = new byte[2048];

            inputStream = response.body().byteStream();
            long total = response.body().contentLength();

            File dir = new File(saveDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, fileName);

            fileOutputStream = new FileOutputStream(file);

            long sum = 0;
            int len;
            while((len = inputStream.read(buf)) != -1) {
                sum += len;
                fileOutputStream.write(buf,0,len);
                final long written = sum;
                OkHttpManager.getDefault().getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        onProgress(total > 0 ? written*1.0f / total : 0, total, id);
                    }
                });

            }
            fileOutputStream.flush();
            return file;

        }finally {
            try {
                response.body().close();
                if (inputStream != null) inputStream.close();
            }catch (IOException e) {}
            try{
                if (fileOutputStream != null)   fileOutputStream.close();
            }catch (IOException e) {}
        }
    }


}
