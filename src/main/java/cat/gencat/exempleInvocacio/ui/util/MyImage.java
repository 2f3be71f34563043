/*
 * Loads an image from the class path and shows it in a panel whose size follows the image. The
 * constructor reads the image and sizes the panel from it, paintComponent draws it at the top-left
 * corner, and imageUpdate resizes the panel when width or height information arrives later.
 */
package cat.gencat.exempleInvocacio.ui.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

public class MyImage extends JPanel implements ImageObserver {
    Image image;
	public MyImage(String nomImg) throws IOException {
		try (InputStream is = Thread.currentThread().
		        getContextClassLoader().getResourceAsStream(nomImg)) {
			image = ImageIO.read(is);
		}
        int h = image.getHeight(this);
        int w = image.getWidth(this);
        this.setSize (new Dimension(w,h));
        this.setPreferredSize(new Dimension(w,h));
        this.setBackground(Color.ORANGE);
	}
	
   @Override
   public void paintComponent(Graphics g) {
       g.drawImage(image, 0, 0, null);
   }

   @Override
   public boolean imageUpdate(Image img, int infoflags, int x, int y,
           int width, int height) {
 	
       // The two flags are checked one after the other, so an update carrying both ends with the
       // width from the update and the height from the image.
       if ((infoflags & HEIGHT) != 0) 
       {
    	   this.setSize (new Dimension(image.getWidth(this),height));
    	   this.setPreferredSize(new Dimension(image.getWidth(this),height));
       }
       
       if ((infoflags & WIDTH) != 0) 
       {
    	   this.setSize (new Dimension(width,image.getHeight(this)));
    	   this.setPreferredSize(new Dimension(width,image.getHeight(this)));
       }
       
       return super.imageUpdate(img, infoflags, x, y, width, height);
   }
}
