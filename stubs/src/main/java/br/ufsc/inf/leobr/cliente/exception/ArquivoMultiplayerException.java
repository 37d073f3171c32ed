// Stand-in for the network framework's exception of this name, which is not in this repository
// (see README). Declared by the stand-in Proxy's conectar, which reads no settings file and so
// never throws it.
package br.ufsc.inf.leobr.cliente.exception;

public class ArquivoMultiplayerException extends Exception {
}
