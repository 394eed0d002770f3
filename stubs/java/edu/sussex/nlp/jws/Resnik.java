// Stand-in for JWS (not served here): WordSimilarity holds a Resnik measure but calls none of it.
package edu.sussex.nlp.jws;

/**
 * Empty, unlike JWS's Resnik.
 */
public class Resnik {
}
