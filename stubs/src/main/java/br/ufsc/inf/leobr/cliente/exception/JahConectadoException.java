// Stand-in for the network framework's exception of this name, which is not in this repository
// (see README). Thrown by the stand-in Proxy.
package br.ufsc.inf.leobr.cliente.exception;

public class JahConectadoException extends Exception {
}
