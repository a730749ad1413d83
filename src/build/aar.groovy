// Run by gmavenplus in generate-sources. Maven can't put an Android library (aar) on the classpath
// by itself: this unpacks each aar, hands Maven its classes.jar instead, and runs Debian's aapt over
// the app's and the libraries' resources to write R and target/resources.ap_ for Robolectric.
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def target = new File(project.build.directory)
def resDirs = []
def packages = [] as LinkedHashSet
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(target, "aar/${a.groupId}.${a.artifactId}-${a.version}")
    if (!dir.exists()) {
        def zip = new ZipFile(a.file)
        zip.entries().findAll { !it.directory }.each { e ->
            def out = new File(dir, e.name)
            out.parentFile.mkdirs()
            out.withOutputStream { it << zip.getInputStream(e) }
        }
        zip.close()
        // aapt v1 reads neither of these aapt2-era forms.
        dir.eachFileRecurse { f ->
            if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
                f.text = f.text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                        .replaceAll(/<attr [^>]*name="android:[^>]*>/) { it.replaceAll(/\s*format="[^"]*"/, '') }
            }
        }
    }
    a.file = new File(dir, 'classes.jar')
    def handler = new DefaultArtifactHandler('aar')
    handler.addedToClasspath = true
    a.artifactHandler = handler
    if (a.scope in ['compile', 'runtime']) {
        if (new File(dir, 'res').isDirectory()) resDirs << new File(dir, 'res').path
        packages << (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    }
}

def rDir = new File(target, 'generated-sources/r')
rDir.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', "${project.basedir}/src/main/AndroidManifest.xml", '-S', "${project.basedir}/src/main/res"]
resDirs.each { cmd += ['-S', it] }
cmd += ['-I', project.properties['framework.res'], '-F', "${target}/resources.ap_", '-J', rDir.path,
        '--extra-packages', packages.join(':')]
def proc = cmd.execute()
proc.waitForProcessOutput(System.out, System.err)
if (proc.exitValue() != 0) throw new IllegalStateException("aapt failed: ${cmd.join(' ')}")
