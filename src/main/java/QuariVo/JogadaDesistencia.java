package QuariVo;

import br.ufsc.inf.leobr.cliente.Jogada;

///Classe da jogada desistencia
public class JogadaDesistencia implements Jogada {

}
