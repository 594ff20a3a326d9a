// Stand-in for the liquidfun extension's ParticleSystem (finnstr.libgdx.liquidfun), which no registry serves;
// only a parameter type of the particle callbacks, which no particle system ever calls.
package finnstr.libgdx.liquidfun;

public class ParticleSystem {
}
