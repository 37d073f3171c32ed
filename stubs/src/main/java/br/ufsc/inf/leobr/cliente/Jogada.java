// Stand-in for the network framework's Jogada, which is not in this repository (see README).
// Every move and card implements it; moves travel to the other players, so it is Serializable.
package br.ufsc.inf.leobr.cliente;

import java.io.Serializable;

public interface Jogada extends Serializable {
}
