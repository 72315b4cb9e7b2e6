/*
 * Copies an input stream into the file at a destination path, replacing its content, reading up to
 * 1024 bytes at a time into a buffered file writer; the input stream is left open.
 */
package video.invitation.maker.video.ecards.videoeditor;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileMover {
    String destination;
    InputStream inputStream;

    public FileMover(InputStream inputStream, String destination) {
        this.inputStream = inputStream;
        this.destination = destination;
    }

    public void moveIt() throws IOException {
        OutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(new File(this.destination)));
        byte[] buffer = new byte[1024];
        while (true) {
            int read = this.inputStream.read(buffer);
            // A negative count means end of stream; each write uses only the count read, not the
            // whole buffer.
            if (read < 0) {
                break;
            }
            bufferedOutputStream.write(buffer, 0, read);
        }
        bufferedOutputStream.flush();
        bufferedOutputStream.close();
    }
}
