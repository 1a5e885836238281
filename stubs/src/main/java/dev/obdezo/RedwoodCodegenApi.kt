// Stand-in for the framework's marker of generated-code API (the framework is not served by any registry).
package dev.obdezo

@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class RedwoodCodegenApi
