/*
 * OutputStream that appends each write to a TextArea as text, so logged output can be shown in a
 * window. The write methods are synchronized.
 */
import java.awt.TextArea;
import java.io.OutputStream;

/**
 * Print to a TextArea.
 */
public class LogPrintStream extends OutputStream {

   private TextArea textArea;


   public LogPrintStream(TextArea textArea) {
      this.textArea = textArea;
   }

   // OutputStream methods

   public synchronized void write(byte[] aBuf) {
      // Bytes are decoded with the platform default charset.
      textArea.append(new String(aBuf));
   }


   public synchronized void write(byte[] aBuf, int aOff, int aLen) {
      textArea.append(new String(aBuf, aOff, aLen));
   }


   public synchronized void write (int oneByte) {
      StringBuffer sb = new StringBuffer();
      // A single byte is cast straight to one char.
      sb.append((char) oneByte);
      textArea.append(sb.toString());
   }
}
