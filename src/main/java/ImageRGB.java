import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;

public class ImageRGB {

	public static final String IMG = "image2.png";
	
	public static void main(String[] args) {

        JFileChooser file = new JFileChooser();
        if (file.showOpenDialog(file) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        String ruta = file.getSelectedFile().getAbsolutePath();

        String salto = "0x01000000";

		try {
            // Se lee la imagen
			BufferedImage imgRead = ImageIO.read(new File(ruta));
			if (imgRead == null) {
				throw new IOException("No se puede leer la imagen: " + ruta);
			}
			
			// Se crean los array de enteros y Strings
            int[][] arrayPixelsRGB = new int[imgRead.getHeight() * imgRead.getWidth()][3];
			int contaPixels = 0;
			int imgHeight = imgRead.getHeight();
			int imgWidth = imgRead.getWidth();
			String[][] arrayHexPixels = new String[imgHeight][imgWidth];
			String imagen = "";
			
			// Se rellenan los array
			for (int i = 0; i < imgHeight; i++) {
				for (int j = 0; j < imgWidth; j++) {
					// Se obtienen los pixels
					int[] pixelDatosRGB = getPixelData(imgRead, i, j);

					// Se almacenan en el array
					for (int k = 0; k < pixelDatosRGB.length; k++) {
						arrayPixelsRGB[contaPixels][k] = pixelDatosRGB[k];
					}
					contaPixels++;

					// Se convierten los pixels de enteros a hexadecimales y se almacenan en String
					arrayHexPixels[i][j] = toHex(pixelDatosRGB);
				}
			}
			
			// Se muestran los valores en hexadecimales
			System.out.println("Imagen:");
			for (int i = 0; i < imgHeight; i++) {
				for (int j = 0; j < imgWidth; j++) {
					imagen += (arrayHexPixels[i][j]) + ", ";
				}
				// The separator ends each row, and one more follows the last row.
				imagen += salto+", ";
			}
			
			imagen+=salto;
			
			System.out.println(imagen);

			// The output sits next to the image, e.g. pic.png gives pic.pngRGB.txt.
			Writer writer = new Writer(ruta+"RGB.txt");
			writer.Escribir(imagen);
			writer.Cerrar();
			
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	// Metodo para convertir un array de int RGB en un String hexadecimal
	private static String toHex(int[] pixels) {
		String r = toHex(pixels[0]);
		String g = toHex(pixels[1]);
		String b = toHex(pixels[2]);

		return "0x" + r + g + b;
    }

	// Metodo que comprueba si el int es menor de 16 para añadir un cero a la izquierda
	private static String toHex(int i) {
		// Pads each channel to two digits so every pixel string has six hex digits, e.g. 10 gives
		// "0a".
		if (i < 16) {
			return "0" + Integer.toHexString(i);
		} else {
			return Integer.toHexString(i);
		}
	}

	private static int[] getPixelData(BufferedImage img, int x, int y) {
		// The loops pass the row as x and the column as y, so they are swapped here because getRGB
		// takes the column first.
		int argb = img.getRGB(y, x);

		// Alpha is dropped, so 0xFF336699 gives {0x33, 0x66, 0x99}.
		int rgb[] = new int[] { (argb >> 16) & 0xFF, // red
				(argb >> 8) & 0xFF, // green
				(argb) & 0xFF // blue
		};

		return rgb;
	}

}
