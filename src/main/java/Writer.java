/*
 * Writes text lines to a file: the constructor opens it, replacing any existing contents, Escribir
 * adds a line, and Cerrar closes it.
 */
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class Writer {

public FileWriter fichero = null;
public PrintWriter pw = null;
public String nombreArchivoSalida = null;

Writer( String nombreArchivoSalida ){

this.nombreArchivoSalida = nombreArchivoSalida;

try {
fichero = new FileWriter(nombreArchivoSalida);
pw = new PrintWriter(fichero);

} catch (IOException e) {
e.printStackTrace();
}

}

public void Escribir( String texto ){

// pw stays null when the file could not be opened, so the text is then silently dropped.
if (pw != null)
pw.println(texto);

}

public void Cerrar(){

try {

if (fichero != null)
fichero.close();

} catch (Exception e2) {
e2.printStackTrace();
}

}


}
