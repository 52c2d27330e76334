/*
 * A network event a connectivity callback reports: a network of one transport became available
 * (the CydaLorBaseImpl kinds) or was lost (the DaoBaseContinuation kinds).
 */
package app.speaker;

public interface SpeakerKind {
}
